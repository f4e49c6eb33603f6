/*
 * Returns the selected language from the first preferences snapshot, or Constants.DEFAULT_LANGUAGE
 * when none is stored.
 */
package com.jaldelor.id.data.preferance

import android.content.Context
import com.jaldelor.id.utils.Constants
import kotlinx.coroutines.flow.firstOrNull

suspend fun getSelectedLanguage(context: Context): String {
    return UserPreferences.getMDataStore(context).data.firstOrNull()?.get(UserPreferences.SELECTED_LANGUAGE) ?: Constants.DEFAULT_LANGUAGE
}
