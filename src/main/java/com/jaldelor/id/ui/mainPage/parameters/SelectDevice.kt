package com.jaldelor.id.ui.mainPage.parameters

/**
 * Counterpart of clearDeviceSelected: stores true as the device-selected flag.
 */
private suspend fun ParametersFragment.selectDevice() {
    userPreferences.saveDeviceSelected(true)
}
