/*
 * Builds a modal alert from a data-bound layout. The constructor's texts go into binding
 * variables, the window takes 90% of screen width, and each button passes this dialog to a caller
 * lambda.
 */
package com.jaldelor.id.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.jaldelor.id.databinding.CustomDialogAlertBinding

/**
 * Кастомный алерт
 * */
class DialogAlert (
    context: Context,
    title: String? = null,
    message: String? = null,
    btnLeft: String? = null,
    btnRight: String? = null,
    rightButtonClick: (dialog: Dialog) -> Unit = {},
    leftButtonClick: (dialog: Dialog) -> Unit = {},
    closeButtonClick: (dialog: Dialog) -> Unit = {}
): Dialog(context) {

    // The binding is created before init runs, since init reads it.
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val mDataBinding: CustomDialogAlertBinding = CustomDialogAlertBinding
        .inflate(mLayoutInflater)

    init {
        mDataBinding.title = title
        mDataBinding.message = message
        mDataBinding.btnLeft = btnLeft
        mDataBinding.btnRight = btnRight

        setContentView(mDataBinding.root)

        // Display metrics come from system resources, not the passed context; for example, a 1080
        // px width gives a 972 px dialog.
        val displaymetrics = Resources.getSystem().displayMetrics

        window?.setLayout(
            (displaymetrics.widthPixels * 0.9).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.dimAmount = 0.75f

        // An empty right label removes the button from the layout.
        if (btnRight == "") {
            mDataBinding.btRight.visibility = View.GONE
        }

        // Handlers receive the dialog, so they decide whether to dismiss it; the default no-op
        // leaves it open.
        mDataBinding.btRight.setOnClickListener { rightButtonClick(this) }

        mDataBinding.btLeft.setOnClickListener { leftButtonClick(this) }

        mDataBinding.ivClose.setOnClickListener { closeButtonClick(this) }
    }

    fun changeDescriptionAlignment(alignment: Int) {
        mDataBinding.dialogMessage.gravity = alignment
    }

    fun changeTitleAlignment(alignment: Int) {
        mDataBinding.dialogTitle.gravity = alignment
    }

    // This only reveals the icon; its click handler was set in init.
    fun setCloseButton() {
        mDataBinding.ivClose.visibility = View.VISIBLE
    }
}
