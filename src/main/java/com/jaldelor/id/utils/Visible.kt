/*
 * Sets the given view's visibility to VISIBLE, whatever it was before.
 */
package com.jaldelor.id.utils

import android.view.View

/**
 * Shows the view.
 */
fun visible(view: View) {
    view.visibility = View.VISIBLE
}
