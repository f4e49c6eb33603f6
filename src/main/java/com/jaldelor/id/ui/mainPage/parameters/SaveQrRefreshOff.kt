/*
 * Turns QR refresh off in user preferences, writing once the fragment is created.
 */
package com.jaldelor.id.ui.mainPage.parameters

import androidx.lifecycle.lifecycleScope

internal fun saveQrRefreshOff(fragment: ParametersFragment) =
    fragment.lifecycleScope.launchWhenCreated {
        fragment.userPreferences.saveQRRefresh(false)
    }
