/*
 * Dialog callback that ignores the dialog it receives entirely.
 */
package com.jaldelor.id.ui.mainPage.credential

import android.app.Dialog

internal val turnOnLocationNoOp: (Dialog) -> Unit = {}
