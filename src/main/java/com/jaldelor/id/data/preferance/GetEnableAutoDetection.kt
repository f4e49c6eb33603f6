/*
 * Reads the auto-detection flag once from the first preferences snapshot and hands it to a
 * callback instead of returning it. Unset counts as false.
 */
package com.jaldelor.id.data.preferance

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

suspend fun getEnableAutoDetection(context: Context, onResult: (Boolean) -> Unit) {
    val preferences = UserPreferences.getMDataStore(context).data.firstOrNull()
    val enabled = preferences?.get(UserPreferences.ENABLE_AUTO_DETECTION) ?: false

    // The callback runs on the main dispatcher, so callers can update UI from it.
    withContext(Dispatchers.Main) {
        notifyEnableAutoDetection(onResult, enabled)
    }
}
