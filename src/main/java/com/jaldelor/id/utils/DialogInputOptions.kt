/*
 * Shows a bottom-anchored dialog with one input field whose title, hint, text and input value come
 * from the constructor through data binding. The title string picks the field's input type and the
 * bounds handed to ValidationFilter, and each numeric title also adds a watcher that collapses
 * runs of zeros. The save button checks the field; if the check passes, it dismisses the dialog
 * and hands the text to onSaveClick.
 */
package com.jaldelor.id.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.jaldelor.id.databinding.DialogInputOptionsBinding

/**
 * The length argument is bound to the layout's input variable; a title not matched below gets a
 * plain text field with no filter.
 */
class DialogInputOptions(
    context: Context,
    title: String,
    hint: String,
    text: String,
    length: Int,
    onSaveClick: (String) -> Unit
) :
    Dialog(context) {
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val mDataBinding = DialogInputOptionsBinding.inflate(mLayoutInflater)

    init {
        mDataBinding.title = title
        mDataBinding.hint = hint
        mDataBinding.text = text
        mDataBinding.input = length
        setContentView(mDataBinding.root)
        // The window takes the width that Utils.getDeviceWidth() returns and wraps its height to
        // the content; the transparent drawable replaces the window's default background.
        window?.setLayout(Utils.getDeviceWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        // Matching is on the exact title string, so a title with different spelling or case falls
        // through to the plain text branch.
        when (title) {
            "Wiegand" -> {
                mDataBinding.inputEmail.inputType = InputType.TYPE_CLASS_NUMBER
                mDataBinding.inputEmail.filters = arrayOf<InputFilter>(ValidationFilter(1, 66))
                removedSequenceOfZeros()
            }

            "Site Code" -> {
                mDataBinding.inputEmail.inputType = InputType.TYPE_CLASS_NUMBER
                mDataBinding.inputEmail.filters = arrayOf<InputFilter>(ValidationFilter(0, 255))
                removedSequenceOfZeros()
            }

            "RS-485 Address" -> {
                mDataBinding.inputEmail.inputType = InputType.TYPE_CLASS_NUMBER
                mDataBinding.inputEmail.filters = arrayOf<InputFilter>(ValidationFilter(0, 126))
                removedSequenceOfZeros()
            }

            "Length" -> {
                mDataBinding.inputEmail.inputType = InputType.TYPE_CLASS_NUMBER
                // The bounds depend on the hint text: the hint "Enter Bytes(1-8)" gives 1 and 8,
                // and any other hint gives 3 and 8.
                if ("${mDataBinding.hint}" == "Enter Bytes(1-8)")
                    mDataBinding.inputEmail.filters = arrayOf<InputFilter>(ValidationFilter(1, 8))
                else
                    mDataBinding.inputEmail.filters = arrayOf<InputFilter>(ValidationFilter(3, 8))
                removedSequenceOfZeros()
            }

            "Card Mode Distance" -> {
                mDataBinding.inputEmail.inputType = InputType.TYPE_CLASS_NUMBER
                mDataBinding.inputEmail.filters = arrayOf<InputFilter>(ValidationFilter(0, 50))
                removedSequenceOfZeros()
            }

            "Card Detection Timeout" -> {
                mDataBinding.inputEmail.inputType = InputType.TYPE_CLASS_NUMBER
                // Key input is limited to the digits in this string, while the lower limit of 5 is
                // checked only on save.
                mDataBinding.inputEmail.keyListener = DigitsKeyListener.getInstance("0156789")
                mDataBinding.inputEmail.filters = arrayOf<InputFilter>(ValidationFilter(0, 10))
                removedSequenceOfZeros()
            }

            "Express Mode Distance" -> {
                mDataBinding.inputEmail.inputType = InputType.TYPE_CLASS_NUMBER
                mDataBinding.inputEmail.filters = arrayOf<InputFilter>(ValidationFilter(0, 1000))
                removedSequenceOfZeros()
            }

            "Remote Mode Distance" -> {
                mDataBinding.inputEmail.inputType = InputType.TYPE_CLASS_NUMBER
                mDataBinding.inputEmail.filters = arrayOf<InputFilter>(ValidationFilter(0, 1000))
                removedSequenceOfZeros()
            }

            else -> {
                mDataBinding.inputEmail.inputType = InputType.TYPE_CLASS_TEXT
            }
        }



        // Empty input shows "This field is required". For Card Detection Timeout, a value under 5
        // keeps the dialog open with an error, so "3" is refused and "7" is saved; every other
        // title saves any non-empty text. The dialog is dismissed before onSaveClick runs.
        mDataBinding.saveButton.setOnClickListener {
            if (!mDataBinding.inputEmail.text.isNullOrEmpty()) {
                if(title == "Card Detection Timeout"){
                    if("${mDataBinding.inputEmail.text}".toInt()<5){
                        mDataBinding.inputEmail.error = "Enter card detect timeout(5-10sec)"
                    }else{
                        dismiss()
                        onSaveClick("${mDataBinding.inputEmail.text}")
                    }
                }else{
                    dismiss()
                    onSaveClick("${mDataBinding.inputEmail.text}")
                }
            } else
                mDataBinding.inputEmail.error = "This field is required"
        }
    }

    /**
     * Attaches a watcher that replaces the text with "0" when the field holds more than one
     * character and its trimmed value parses to zero, such as "00" or "000". The setText call runs
     * the watcher again, and it stops there because the text is now one character long. Only the
     * numeric branches add this watcher, since the text must parse as a Long.
     */
    private fun removedSequenceOfZeros() {
        mDataBinding.inputEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(query: Editable?) {
                if("${mDataBinding.inputEmail.text}".length>1)
                    if(query?.trim()?.toString()?.toLong() == 0.toLong()) {
                        mDataBinding.inputEmail.setText("0")
                    }
            }
        })
    }
}
