/*
 * Reads the EULA_PP flag once; a missing key or no preferences gives false.
 */
package com.jaldelor.id.data.preferance

import android.content.Context
import kotlinx.coroutines.flow.firstOrNull

suspend fun isEULAPP(context: Context) =
    UserPreferences.getMDataStore(context).data.firstOrNull()?.get(UserPreferences.EULA_PP) == true
