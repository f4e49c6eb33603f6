package com.jaldelor.id.ui.mainPage.credential

import android.app.Dialog

/** Dismisses the update dialog. */
internal val updateDialogDismissSecond: (Dialog) -> Unit = { it.dismiss() }
