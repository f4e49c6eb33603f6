/*
 * A (Dialog) -> Unit callback object that leaves the dialog untouched.
 */
package com.jaldelor.id.ui.mainPage.parameters

import android.app.Dialog

private object DoNothingDialog : Function1<Dialog, Unit>{
    override fun invoke(dialog: Dialog) {

    }
}
