package com.jaldelor.id.data.preferance

import android.content.Context
import kotlinx.coroutines.flow.firstOrNull

/**
 * Returns true only when the effective value is true; with both keys unset it returns false.
 */
suspend fun isCardMode(context: Context): Boolean {
    val preferences = UserPreferences.getMDataStore(context).data.firstOrNull()
    // The parameter-driven card mode takes precedence over the stored setting
    return (preferences?.get(UserPreferences.PARAMETER_CARD_MODE)
        ?: preferences?.get(UserPreferences.ENABLE_CARD_MODE)) == true
}
