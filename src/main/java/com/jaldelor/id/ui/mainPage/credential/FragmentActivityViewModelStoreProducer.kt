/*
 * Supplies the host activity's view model store, so every fragment resolving through it shares one
 * instance.
 */
package com.jaldelor.id.ui.mainPage.credential

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** `by activityViewModels()` ViewModelStore producer. */
internal class FragmentActivityViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
