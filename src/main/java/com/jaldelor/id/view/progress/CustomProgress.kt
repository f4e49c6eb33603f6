/*
 * Shows one shared loading dialog: displayLoading builds a titleless, undimmed, transparent dialog
 * from layout_loading_screen, and dismissLoading or release hides it. The dialog and isShowing are
 * shared by all three calls, so a second show is ignored until a dismiss.
 */
package com.jaldelor.id.view.progress

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.jaldelor.id.R

object CustomProgress {

    var dialog: Dialog? = null
    var isShowing = false

    fun displayLoading(context: Context?, cancelable: Boolean) {
        if (isShowing) return

        // A null context throws here, before any state changes.
        dialog = Dialog(context!!)
        dialog!!.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.layout_loading_screen)
            window!!.apply {
                setDimAmount(0f)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setCancelable(cancelable)
        }

        dialog?.let {
            try {
                it.show()
                // The flag is set only after show() succeeds; if show throws, the dialog is
                // dropped and the flag stays false.
                isShowing = true
            } catch (e: Exception) {
                dialog = null
                println(e)
            }
        }
    }

    fun dismissLoading() {
        if (!isShowing) return

        try {
            dialog?.dismiss()
            dialog = null
            isShowing = false
        } catch (e: Exception) {
            // A dialog whose activity is gone is forgotten too, so the next loading can show.
            dialog = null
            isShowing = false
            println(e)
        }
    }

    /**
     * Does nothing when no dialog is showing.
     */
    fun release() {
        if (isShowing) {
            dismissLoading()
        }
    }
}
