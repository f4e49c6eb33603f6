/*
 * Reads only the stored card-mode flag, defaulting to false, and passes it to a callback. Unlike
 * isCardMode, it ignores PARAMETER_CARD_MODE.
 */
package com.jaldelor.id.data.preferance

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

suspend fun getEnableCardMode(context: Context, onResult: (Boolean) -> Unit) {
    val preferences = UserPreferences.getMDataStore(context).data.firstOrNull()
    val enabled = preferences?.get(UserPreferences.ENABLE_CARD_MODE) ?: false

    // The callback runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        notifyEnableCardMode(onResult, enabled)
    }
}
