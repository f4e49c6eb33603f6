/*
 * Reads the THEME flag once; unlike remote mode, a missing value means false.
 */
package com.jaldelor.id.data.preferance

import android.content.Context
import kotlinx.coroutines.flow.firstOrNull

suspend fun isTheme(context: Context): Boolean {
    return UserPreferences.getMDataStore(context).data.firstOrNull()?.get(UserPreferences.THEME) == true
}
