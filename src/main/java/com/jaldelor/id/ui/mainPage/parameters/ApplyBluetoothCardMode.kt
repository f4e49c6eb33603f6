/*
 * Stores the card-mode toggle on the fragment, blocks until the flag is saved, then runs the
 * permission check.
 */
package com.jaldelor.id.ui.mainPage.parameters

import kotlinx.coroutines.runBlocking

internal fun ParametersFragment.applyBluetoothCardMode(isChecked: Boolean) {
    isCardModeEnabled = isChecked
    runBlocking {
        userPreferences.saveCardMode(isChecked)
    }
    checkPermissions()
}
