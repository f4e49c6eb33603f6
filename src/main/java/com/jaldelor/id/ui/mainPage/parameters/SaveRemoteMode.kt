/*
 * Passes the given remote-mode flag straight through to user preferences.
 */
package com.jaldelor.id.ui.mainPage.parameters

private suspend fun ParametersFragment.saveRemoteMode(mode: Boolean) {
    userPreferences.saveRemoteMode(mode)
}
