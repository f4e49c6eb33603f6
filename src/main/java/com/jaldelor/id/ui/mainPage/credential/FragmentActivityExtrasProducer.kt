/*
 * Supplies creation extras for an activity-scoped view model, letting a caller-given producer
 * replace the activity's defaults.
 */
package com.jaldelor.id.ui.mainPage.credential

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** `by activityViewModels()` CreationExtras producer. */
internal class FragmentActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * Defaults apply only when no producer was passed; requireActivity throws once detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
