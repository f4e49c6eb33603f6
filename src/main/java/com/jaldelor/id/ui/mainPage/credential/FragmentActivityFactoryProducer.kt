/*
 * Supplies the host activity's default view model factory, so view models get created exactly as
 * the activity would create them.
 */
package com.jaldelor.id.ui.mainPage.credential

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** `by activityViewModels()` ViewModelProvider.Factory producer. */
internal class FragmentActivityFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
