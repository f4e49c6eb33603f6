/*
 * Stores the device access mode as a string in the given preferences.
 */
package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun saveDeviceAccessMode(
    preferences: MutablePreferences, type: String
){
    preferences[UserPreferences.PARAMETER_DEVICE_ACCESS_MODE] = type
}
