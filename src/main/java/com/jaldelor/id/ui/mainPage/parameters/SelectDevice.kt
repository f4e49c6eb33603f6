/*
 * Records in user preferences that a device is selected, the opposite of clearDeviceSelected.
 */
package com.jaldelor.id.ui.mainPage.parameters

internal suspend fun ParametersFragment.selectDevice() {
    userPreferences.saveDeviceSelected(true)
}
