/*
 * A lambda that takes a dialog and leaves it untouched.
 */
package com.jaldelor.id.ui.mainPage.credential

import android.app.Dialog

val RequestNotificationNoOpDialog: (Dialog) -> Unit = {}
