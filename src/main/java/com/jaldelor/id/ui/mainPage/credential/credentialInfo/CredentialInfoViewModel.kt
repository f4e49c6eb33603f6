/*
 * Holds state shared with credential info screens: the card detail event that observers receive,
 * and a bioType string that starts empty.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo

import androidx.lifecycle.ViewModel
import com.jaldelor.id.model.CardListDataItem
import com.jaldelor.id.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CredentialInfoViewModel @Inject constructor() : ViewModel() {

    var cardDetail = SingleLiveEvent<CardListDataItem>()
    var bioType=""

}
