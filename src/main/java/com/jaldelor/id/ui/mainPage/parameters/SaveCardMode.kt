/*
 * Passes the given card-mode flag straight through to user preferences.
 */
package com.jaldelor.id.ui.mainPage.parameters

private suspend fun ParametersFragment.saveCardMode(mode: Boolean) {
    userPreferences.saveCardMode(mode)
}
