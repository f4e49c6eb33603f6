/*
 * Reads the current item once from the first preferences snapshot, falling back to "en" when
 * unset.
 */
package com.jaldelor.id.data.preferance

import android.content.Context
import kotlinx.coroutines.flow.firstOrNull

suspend fun getCurrentItem(context: Context): String {
    return UserPreferences.getMDataStore(context).data.firstOrNull()?.get(UserPreferences.CURRENT_ITEM) ?: "en"
}
