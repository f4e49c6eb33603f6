/*
 * Saves the background run mode, as its enum result string, to user preferences in a coroutine
 * that starts once the fragment is created.
 */
package com.jaldelor.id.ui.mainPage.parameters

import androidx.lifecycle.lifecycleScope
import com.jaldelor.id.utils.Constants

internal fun saveBackgroundMode(fragment: ParametersFragment) =
    fragment.lifecycleScope.launchWhenCreated {
        fragment.userPreferences.saveRunMode(Constants.ParameterRunMode.BACKGROUND.result.toString())
    }
