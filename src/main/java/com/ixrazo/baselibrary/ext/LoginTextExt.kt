package com.ixrazo.baselibrary.ext

import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

/**
 * Shows [content] with each of [clickTexts] as a link; a tap on one hands that text to [onClick].
 */
fun TextView.setTextStyleClick(content: String, clickTexts: MutableList<String>, onClick: (String) -> Unit) {
    val spannable = SpannableString(content)
    clickTexts.forEach { clickText ->
        val start = content.indexOf(clickText)
        if (start < 0) return@forEach
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(clickText)
        }, start, start + clickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}

/** Enables this view while [isEnable] holds, checked now and at each change of [editText]'s text. */
fun View.loginEnable(editText: EditText, isEnable: () -> Boolean) {
    isEnabled = isEnable()
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            isEnabled = isEnable()
        }
    })
}
