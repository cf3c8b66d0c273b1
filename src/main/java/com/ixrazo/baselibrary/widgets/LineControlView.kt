package com.ixrazo.baselibrary.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A row of the Me and settings pages: its title (android:text) on the left, a value set with [setContent] on the right. */
class LineControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val title = TextView(context)
    private val content = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        title.text = a.getText(0)
        a.recycle()
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setContent(text: String) {
        content.text = text
    }

    fun getContent(): CharSequence = content.text
}
