/*
 * Records in user preferences that no device is currently selected, by saving false.
 */
package com.jaldelor.id.ui.mainPage.parameters

internal suspend fun ParametersFragment.clearDeviceSelected() {
    userPreferences.saveDeviceSelected(false)
}
