/*
 * Extension on CredentialFragment that writes the auto-detection and card-mode flags from a
 * DefaultParameter into its userPreferences, using one setter call for each flag.
 */
package com.jaldelor.id.ui.mainPage.credential

import com.melteza.sdk.DefaultParameter

/**
 * Copies both SDK default flags into stored preferences; requireActivity throws if the fragment is
 * detached.
 */
public fun CredentialFragment.applyDefaultParameters(data: DefaultParameter) {
    userPreferences.setEnableAutoDetection(requireActivity(), data.enableAutoDetection)
    userPreferences.setEnableCardMode(requireActivity(), data.enableCardMode)
}
