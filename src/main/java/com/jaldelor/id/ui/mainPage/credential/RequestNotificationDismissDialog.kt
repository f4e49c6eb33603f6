/*
 * A lambda that dismisses the dialog it is given.
 */
package com.jaldelor.id.ui.mainPage.credential

import android.app.Dialog

val RequestNotificationDismissDialog: (Dialog) -> Unit = { it.dismiss() }
