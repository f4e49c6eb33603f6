/*
 * Reads whether the device list is selected from the first preferences snapshot; unset counts as
 * false.
 */
package com.jaldelor.id.data.preferance

import android.content.Context
import kotlinx.coroutines.flow.firstOrNull

suspend fun getDeviceListSelected(context: Context): Boolean {
    val preferences = UserPreferences.getMDataStore(context).data.firstOrNull()
    return preferences?.get(UserPreferences.IS_DEVICE_LIST_SELECTED) ?: false
}
