/*
 * Splices the edit into the current text and lets it through only when the result parses as an Int
 * inside the range.
 */
package com.jaldelor.id.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the whole text it would leave is a number from min to max, both
 * included; any other edit is dropped.
 */
class ValidationFilter(private val min: Int, private val max: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // With min 1, max 12 and "1" in the field, typing 2 gives "12" and is kept, while 3 gives
        // "13" and is dropped. Deleting the lone digit leaves "", which does not parse, so that
        // edit is dropped too.
        val result = dest.subSequence(0, dstart).toString() +
                source.subSequence(start, end) +
                dest.subSequence(dend, dest.length)
        val value = result.toIntOrNull()
        // null keeps the edit as typed; "" drops it.
        return if (value != null && value in min..max) null else ""
    }
}
