package com.jaldelor.id.ui.mainPage.credential.credentialInfo

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Has no state or behaviour, and its constructor takes no dependencies.
 */
class CredentialFullScreenViewModel @Inject constructor() : ViewModel() {


}
