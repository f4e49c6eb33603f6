/*
 * Stores NFC as disabled, the same write as saveNfcOff, once the fragment is created.
 */
package com.jaldelor.id.ui.mainPage.parameters

import androidx.lifecycle.lifecycleScope

internal fun saveNfcOffFallback(fragment: ParametersFragment) =
    fragment.lifecycleScope.launchWhenCreated {
        fragment.userPreferences.saveNfc(false)
    }
