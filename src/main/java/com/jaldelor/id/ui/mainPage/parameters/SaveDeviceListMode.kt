/*
 * Saves the device-list access mode to user preferences as the string form of its result value.
 */
package com.jaldelor.id.ui.mainPage.parameters

import com.jaldelor.id.utils.Constants

internal suspend fun ParametersFragment.saveDeviceListMode() {
    userPreferences.saveDeviceAccessMode(Constants.ParameterDeviceAccessMode.DEVICE_LIST.result.toString())
}
