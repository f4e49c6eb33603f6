/*
 * Stores NFC as disabled in user preferences once the fragment is created.
 */
package com.jaldelor.id.ui.mainPage.parameters

import androidx.lifecycle.lifecycleScope

internal fun saveNfcOff(fragment: ParametersFragment) =
    fragment.lifecycleScope.launchWhenCreated {
        fragment.userPreferences.saveNfc(false)
    }
