package com.ixrazo.baselibrary.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * A line of text with some of its parts set off: the first place where each part stands in the
 * text takes the colour (and, for the Bold forms, a bold face); a part that is not in the text,
 * or empty, changes nothing.
 */
object TextStyleUtils {

    private const val YELLOW = "#F8E71C"

    private fun style(text: String?, parts: List<String?>, color: String?, bold: Boolean): SpannableString {
        val s = SpannableString(text ?: "")
        var from = 0
        for (part in parts) {
            if (part.isNullOrEmpty()) continue
            var start = s.indexOf(part, from)
            if (start < 0) start = s.indexOf(part)
            if (start < 0) continue
            val end = start + part.length
            if (color != null) s.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (bold) s.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            from = end
        }
        return s
    }

    @JvmStatic fun textColorToFEA30F(text: String?, part: String?) = style(text, listOf(part), "#FEA30F", false)
    @JvmStatic fun TextColorToFEA30F(text: String?, part: String?) = textColorToFEA30F(text, part)
    @JvmStatic fun textColorToF30E0E(text: String?, part: String?) = style(text, listOf(part), "#F30E0E", false)
    @JvmStatic fun textColorToF8E71C(text: String?, part: String?) = style(text, listOf(part), "#F8E71C", false)
    @JvmStatic fun textColorToBlack(text: String?, part: String?) = style(text, listOf(part), "#000000", false)
    @JvmStatic fun TextColorToYellow(text: String?, part: String?) = style(text, listOf(part), YELLOW, false)
    @JvmStatic fun TextColorToWhite(text: String?, part: String?) = style(text, listOf(part), "#FFFFFF", false)

    /** The whole line in white at half strength. */
    @JvmStatic fun TextColorToAlpha50(text: String?) = style(text, listOf(text), "#80FFFFFF", false)

    /** [part] in bold yellow, [bold] in bold. */
    @JvmStatic fun textBoldColorToYellow(text: String?, part: String?, bold: String?) =
        style(text, listOf(part), YELLOW, true).also { it.bold(bold) }

    @JvmStatic fun textBoldColorTof8e71c(text: String?, parts: List<String?>) = style(text, parts, "#F8E71C", true)
    @JvmStatic fun textBoldColorTo333333(text: String?, parts: List<String?>) = style(text, parts, "#333333", true)

    /** [part] in yellow, [bold] (the line's heading) in bold. */
    @JvmStatic fun TextBoldColorToYellow(text: String?, part: String?, bold: String?) =
        style(text, listOf(part), YELLOW, false).also { it.bold(bold) }

    @JvmStatic fun TextBoldColorToYellow(text: String?, part: String?, part2: String?, bold: String?) =
        style(text, listOf(part, part2), YELLOW, false).also { it.bold(bold) }

    @JvmStatic fun TextChangeBold(text: String?, bold: String?) = style(text, listOf(bold), null, true)

    private fun SpannableString.bold(part: String?) {
        if (part.isNullOrEmpty()) return
        val start = indexOf(part)
        if (start >= 0) setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
