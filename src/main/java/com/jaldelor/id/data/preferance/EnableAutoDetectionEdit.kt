package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Creates an edit function for MutablePreferences to enable or disable auto-detection.
 *
 * @param value The boolean value to set for auto-detection.
 * @return A suspend function that modifies the provided MutablePreferences.
 */
fun UserPreferences.Companion.enableAutoDetectionEdit(value: Boolean): suspend (MutablePreferences) -> Unit = {
    // Without a stored access mode, the device-list selection follows the opposite of auto-detection
    if (it[PARAMETER_DEVICE_ACCESS_MODE] == null) {
        // Example: enabling auto-detection stores false here. Once an access mode has been stored,
        // an earlier device-list choice is left untouched.
        it[IS_DEVICE_LIST_SELECTED] = !value
    }
    it[ENABLE_AUTO_DETECTION] = value
}
