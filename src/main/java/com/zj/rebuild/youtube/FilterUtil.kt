/*
 * Provides two Android InputFilters for text fields: one drops chars it classes as emoji, the
 * other drops punctuation, symbols and control chars. Both copy the incoming range char by char
 * into a buffer. They keep the source's spans only when nothing was removed, and return an empty
 * string if anything throws, so that input is discarded. Each getter call builds a new filter.
 */
package com.zj.rebuild.youtube

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

object FilterUtil {

    //禁止emoji
    val inputFilterProhibitEmoji: InputFilter
        get() {
            // The returned buffer always replaces the inserted text; a null return would instead
            // keep the source unchanged.
            val inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
                try {
                    val buffer = StringBuffer()
                    var i = start
                    while (i < end) {
                        val codePoint = source[i]
                        // a filtered char also drops the char after it (e.g. the low surrogate)
                        if (!getIsEmoji(codePoint)) buffer.append(codePoint) else i++
                        i++
                    }
                    // Spans are copied only when the length is unchanged, because after a removal
                    // the source offsets no longer line up with the buffer.
                    if (source is Spanned && buffer.length == end - start) {
                        val sp = SpannableString(buffer)
                        TextUtils.copySpansFrom(source, start, end, null, sp, 0)
                        sp
                    } else {
                        buffer
                    }
                } catch (e: Exception) {
                    ""
                }
            }
            return inputFilter
        }

    private fun getIsEmoji(codePoint: Char): Boolean {
        return !(codePoint == 0x0.toChar() ||
                codePoint == 0x9.toChar() ||
                codePoint == 0xA.toChar() ||
                codePoint == 0xD.toChar() ||
                codePoint in ' '..'\uD7FF' ||
                codePoint in '\uE000'..'\uFFFD' ||
                codePoint.toInt() in 0x10000..0x10FFFF)
    }

    //禁止特殊字符
    val inputFilterProhibitSP: InputFilter
        get() {
            val inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
                try {
                    val buffer = StringBuffer()
                    var i = start
                    while (i < end) {
                        val codePoint = source[i]
                        // a filtered char is dropped on its own
                        if (!getIsSp(codePoint)) buffer.append(codePoint)
                        i++
                    }
                    if (source is Spanned && buffer.length == end - start) {
                        val sp = SpannableString(buffer)
                        TextUtils.copySpansFrom(source, start, end, null, sp, 0)
                        sp
                    } else {
                        buffer
                    }
                } catch (e: Exception) {
                    ""
                }
            }
            return inputFilter
        }

    /**
     * Control chars have type CONTROL, which is above LETTER_NUMBER, and are not space chars, so a
     * newline is dropped while a plain space is kept.
     */
    private fun getIsSp(codePoint: Char): Boolean {
        // Keeps letters, marks, digits, letter numbers, unassigned chars and space chars;
        // punctuation and symbols are dropped, so "a-b 1" becomes "ab 1".
        return Character.getType(codePoint) > Character.LETTER_NUMBER.toInt() && !Character.isSpaceChar(codePoint)
    }
}
