/*
 * Turns QR refresh on in user preferences, writing once the fragment is created.
 */
package com.jaldelor.id.ui.mainPage.parameters

import androidx.lifecycle.lifecycleScope

internal fun saveQrRefreshOn(fragment: ParametersFragment) =
    fragment.lifecycleScope.launchWhenCreated {
        fragment.userPreferences.saveQRRefresh(true)
    }
