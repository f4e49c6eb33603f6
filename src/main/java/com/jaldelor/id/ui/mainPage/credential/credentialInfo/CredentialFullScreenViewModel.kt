/*
 * Declares a Hilt-injectable view model with no state or behaviour of its own.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CredentialFullScreenViewModel @Inject constructor() : ViewModel() {


}
