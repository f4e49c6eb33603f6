/*
 * Reads the QR refresh flag once; absent or false values both yield false.
 */
package com.jaldelor.id.data.preferance

import android.content.Context
import kotlinx.coroutines.flow.firstOrNull

suspend fun isQRRefreshEnabled(context: Context) =
    UserPreferences.getMDataStore(context).data.firstOrNull()?.get(UserPreferences.QR_REFRESH_ENABLED) == true
