/*
 * Stores the device brightness as text, not a number, in the given preferences.
 */
package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun saveDeviceBrightness(
    preferences: MutablePreferences, value: String
){
    preferences[UserPreferences.DEVICE_BRIGHTNESS] = value
}
