/*
 * Colours keywords inside a string, pairing each key by index with a colour string parsed by
 * Color.parseColor, so colors needs an entry for every key index. setHighLightKeyWord styles a
 * TextView directly and makes the first match of each key clickable, while setSpanColorStr returns
 * a SpannableString with every match coloured and not underlined.
 */
package com.zj.rebuild.live.utils

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

class TextViewUtils {
    companion object {
        fun setHighLightKeyWord(
            textView: TextView,
            text: String,
            key: MutableList<String>,
            colors: MutableList<String>,
            onClick: (String) -> Unit
        ) {
            val spannableString = SpannableString(text)
            // Each key is found with indexOf, so only its first occurrence is coloured and
            // clickable. The same spannableString gains spans on every pass and is assigned to the
            // view again each time. With an empty key list the view's text is never assigned.
            key.forEachIndexed { index, item ->
                // A key that does not occur in text gets no span.
                if (spannableString.indexOf(item) < 0) {
                    textView.text = spannableString
                    return@forEachIndexed
                }
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor(colors[index])),
                    spannableString.indexOf(item),
                    spannableString.indexOf(item) + item.length,
                    0
                )

                // LinkMovementMethod is what delivers taps to the ClickableSpan, and the
                // transparent highlight colour below stops the tapped range from showing a
                // selection background.
                textView.movementMethod = LinkMovementMethod.getInstance()
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClick(item)
                    }

                    // Redraws the link in the key's colour with no underline or shadow, replacing
                    // the default link styling.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor(colors[index])
                        ds.clearShadowLayer()
                        ds.isUnderlineText = false
                    }
                }, spannableString.indexOf(item), spannableString.indexOf(item) + item.length, 0)

                textView.highlightColor = ContextCompat.getColor(textView.context, android.R.color.transparent)
                textView.text = spannableString
            }
        }

        fun setSpanColorStr(
            content: String,
            key: MutableList<String>,
            colors: MutableList<String>
        ): SpannableString{
            val spannableString = SpannableString(content)
            var startIndex = 0
            var text = content
            if (key.isNotEmpty() && colors.isNotEmpty()){
                key.forEachIndexed { index, item ->
                    if (item.isNotEmpty() && content.contains(item)){
                        // startIndex and text are reset for each key, so every key's search starts
                        // from the beginning of content.
                        startIndex = 0
                        text = content
                        // Searches only the remaining tail and adds startIndex to map positions
                        // back into content. Example: content "ab ab" with key "ab" gives a first
                        // span at 0..2, leaving text " ab" and startIndex 2. The second span is at
                        // 3..5, startIndex becomes 5 and text is empty, so the loop ends.
                        while (text.contains(item)) {
                            spannableString.setSpan(object : ClickableSpan() {
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.color = Color.parseColor(colors[index])
                                    ds.isUnderlineText = false
                                }

                                override fun onClick(widget: View) {

                                }
                            }, startIndex + text.indexOf(item), startIndex + text.indexOf(item) + item.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            val substring = text.substring(text.indexOf(item) + item.length)
                            startIndex += text.indexOf(item) + item.length
                            text = substring
                        }
                    }
                }
            }
            return spannableString
        }
    }
}
