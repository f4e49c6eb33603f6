/*
 * Binding adapters that connect views to LiveData and to an EditText's typing. The two LiveData
 * adapters observe with the view tree's lifecycle owner, so they do nothing if the view has no
 * owner when it is bound. The two text adapters attach change listeners that clear an input error
 * or swap an icon.
 */
package com.jaldelor.id.utils

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.jaldelor.id.R
import com.google.android.material.textfield.TextInputLayout

@BindingAdapter("app:setVisibilityGone")
fun View.setVisibilityGone(liveData: LiveData<Boolean>?) {
    val lifecycleOwner = findViewTreeLifecycleOwner()

    if (lifecycleOwner != null && liveData != null)
        liveData.observe(lifecycleOwner) {
            // A true value shows the view; false uses GONE, so the view also gives up its space in
            // the layout.
            visibility = if (it!!) View.VISIBLE else View.GONE
        }
}

@BindingAdapter("app:setTextLiveData")
fun TextView.setTextLiveData(liveData: LiveData<String>?) {
    val lifecycleOwner = findViewTreeLifecycleOwner()
    if (lifecycleOwner != null && liveData != null)
        liveData.observe(lifecycleOwner) {
            text = it
        }
}

@BindingAdapter("app:clearErrorOnTextChange")
fun EditText.clearErrorOnTextChange(textInputLayout: TextInputLayout? = null) {
    if (textInputLayout != null)
        // Runs on every edit and clears the layout's error once that error is non-blank, so a
        // message set after a failed check disappears as soon as the user types.
        addTextChangedListener(onTextChanged = { _, _, _, _ ->
            textInputLayout.error?.let {
                if (it.isNotBlank())
                    textInputLayout.error = null
            }
        })
}

@BindingAdapter("app:syncWithEditText")
fun ImageView.syncWithEditText(editText: EditText? = null) {
    if (editText != null) {
        // The icon follows the text: typing "a" shows cancel_icon, and deleting back to empty
        // shows search_icon again.
        editText.addTextChangedListener(onTextChanged = { text, _, _, _ ->
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    when (text?.toString()?.isNotEmpty()) {
                        true -> R.drawable.cancel_icon
                        else -> R.drawable.search_icon
                    }
                )
            )
        })

        // Setting the text to null fires the listener above, which switches the icon back to the
        // search drawable.
        setOnClickListener {
            if (editText.text?.toString()?.isNotEmpty() == true) {
                editText.setText(null)
            }
        }
    }

}
