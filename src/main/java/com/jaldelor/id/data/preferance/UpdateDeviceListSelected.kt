/*
 * Stores the inverse of auto-detection in preferences being edited. For example, true stores
 * false.
 */
package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

suspend fun updateDeviceListSelected(preferences: MutablePreferences, isAutoDetectionEnabled: Boolean) {
    preferences[UserPreferences.IS_DEVICE_LIST_SELECTED] = !isAutoDetectionEnabled
}
