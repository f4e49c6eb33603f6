/*
 * Once the fragment is at least created, this launches a coroutine that saves NFC as off through
 * userPreferences.
 */
package com.jaldelor.id.ui.mainPage.parameters

import androidx.lifecycle.lifecycleScope

/**
 * Stores NFC off, tied to the fragment lifecycle like the plain off variant.
 */
internal fun saveNfcOffAdapterDisabled(fragment: ParametersFragment) =
    fragment.lifecycleScope.launchWhenCreated {
        fragment.userPreferences.saveNfc(false)
    }
