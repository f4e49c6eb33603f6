/*
 * Dialog callback that just dismisses the dialog it receives.
 */
package com.jaldelor.id.ui.mainPage.credential

import android.app.Dialog

internal val turnOnLocationDismiss: (Dialog) -> Unit = { it.dismiss() }
