/*
 * ViewModel with an injectable no-argument constructor and no state or behaviour.
 */
package com.jaldelor.id.ui.wizzard

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class WizzardViewModel @Inject constructor() : ViewModel() {

}
