/*
 * Builds styled text in steps. setContent stores a SpannableString, setBoldContent and
 * changeSizeContent add spans to it and return the view for chaining, and build then puts the
 * result into the text view. Every styling call and build first checks that content was set, and
 * if it was not they log an error and do nothing else. Calling setContent again replaces the
 * string and drops any spans already added.
 */
package com.alrebex.ow.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet

import com.alrebex.ow.widget.theme.OWThemeTextView
import com.alrebex.rcommonlib.utils.DensityUtils
import com.alrebex.rcommonlib.utils.RXLogUtil

class CustomStyleTextView : OWThemeTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) :super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr)

    private var spannableContent: SpannableString? = null

    private fun checkContent(): Boolean {
        if (spannableContent == null) {
            RXLogUtil.e("Use AwardTextView, please setContent first!!!")
            return false
        }
        return true
    }

    fun build() {
        if (!checkContent()) return
        text = spannableContent
        // LinkMovementMethod lets clickable spans in the content respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Only the first occurrence of sizeContent is styled, because indexOf finds the first match.
     * smallSpSize follows a defaulted parameter, so a caller that skips needCenterAlignment must
     * pass it by name.
     */
    fun changeSizeContent(
        sizeContent: String,
        largeSpSize: Int,
        needCenterAlignment: Boolean = true,
        smallSpSize: Int
    ): CustomStyleTextView {
        if (!checkContent()) return this
        if (!spannableContent!!.contains(sizeContent)) return this

        val largeContentSize = DensityUtils.sp2px(context, largeSpSize)
        val sizeSpan = AbsoluteSizeSpan(largeContentSize)
        // Example: content "Earn 50 coins" with sizeContent "50" gives startIndex 5 and endIndex
        // 7, so the large size covers [5, 7).
        val startIndex = spannableContent!!.indexOf(sizeContent)
        val endIndex = startIndex + sizeContent.length
        spannableContent!!.setSpan(
            sizeSpan, startIndex, endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Continuing the example, the spans below cover [0, 4) before the sized text and [8, 13)
        // after it, because startIndex 5 is above 1 and endIndex 7 is below the length 13.
        if (needCenterAlignment) {
            val smallSpanSize = DensityUtils.sp2px(context, smallSpSize)
            // Small size text before
            if (startIndex > 1) {
                spannableContent!!.setSpan(
                    VerticalCenterSpan(smallSpanSize), 0, startIndex - 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // Small size text after
            if (endIndex < spannableContent!!.length) {
                spannableContent!!.setSpan(
                    VerticalCenterSpan(smallSpanSize),
                    endIndex + 1,
                    spannableContent!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        return this
    }

    fun setBoldContent(boldContent: String): CustomStyleTextView {
        if (!checkContent()) return this
        if (!spannableContent!!.contains(boldContent)) return this

        // As in changeSizeContent, only the first match is bolded, and text that is not found
        // leaves the content unchanged.
        val styleBlod = StyleSpan(Typeface.BOLD)
        val startIndex = spannableContent!!.indexOf(boldContent)
        val endIndex = startIndex + boldContent.length
        spannableContent!!.setSpan(
            styleBlod, startIndex, endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return this
    }

    fun setContent(content: String): CustomStyleTextView {
        spannableContent = SpannableString(content)
        return this
    }

}
