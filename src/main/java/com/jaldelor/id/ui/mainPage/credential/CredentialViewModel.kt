/*
 * Holds credential-screen state: a flag, two event holders and a card list, with nothing injected
 * into its constructor.
 */
package com.jaldelor.id.ui.mainPage.credential

import androidx.lifecycle.ViewModel
import com.jaldelor.id.model.CardListDataItem
import com.jaldelor.id.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CredentialViewModel @Inject constructor() : ViewModel() {
    var fragmentAdded: Boolean = false

    val cardListUpdated = SingleLiveEvent<Boolean>()
    val mDataLoading = SingleLiveEvent<kotlin.Boolean>()
    /**
     * Callers synchronize on this list while copying it, so the refresh loop iterates a stable
     * snapshot.
     */
    val cardListItem = ArrayList<CardListDataItem>()

}
