/*
 * Reads the NFC flag once; false unless the key is stored as true.
 */
package com.jaldelor.id.data.preferance

import android.content.Context
import kotlinx.coroutines.flow.firstOrNull

suspend fun isNFCEnabled(context: Context) =
    UserPreferences.getMDataStore(context).data.firstOrNull()?.get(UserPreferences.NFC_ENABLED) == true
