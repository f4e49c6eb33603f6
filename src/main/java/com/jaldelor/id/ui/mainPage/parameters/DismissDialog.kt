/*
 * A (Dialog) -> Unit callback object that dismisses the dialog it receives.
 */
package com.jaldelor.id.ui.mainPage.parameters

import android.app.Dialog

private object DismissDialog : Function1<Dialog, Unit>{
    override fun invoke(dialog: Dialog) = dialog.dismiss()
}
