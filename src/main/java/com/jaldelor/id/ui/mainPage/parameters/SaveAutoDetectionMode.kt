/*
 * Saves the auto-detection access mode to user preferences as the string form of its result value.
 */
package com.jaldelor.id.ui.mainPage.parameters

import com.jaldelor.id.utils.Constants

internal suspend fun ParametersFragment.saveAutoDetectionMode() {
    userPreferences.saveDeviceAccessMode(Constants.ParameterDeviceAccessMode.AUTO_DETECTION.result.toString())
}
