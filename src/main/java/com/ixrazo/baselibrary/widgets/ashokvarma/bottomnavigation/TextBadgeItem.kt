package com.ixrazo.baselibrary.widgets.ashokvarma.bottomnavigation

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A tab's number badge: shown or hidden by the caller, placed by its gravity in the tab's cell;
 * with hide-on-select it hides while its tab is selected.
 */
class TextBadgeItem {

    private var gravity = Gravity.TOP or Gravity.END
    private var hideOnSelect = true
    private var hidden = false
    private var selected = false
    private var text: CharSequence = ""
    private var textView: TextView? = null

    fun setGravity(gravity: Int) = apply { this.gravity = gravity }

    fun setHideOnSelect(hide: Boolean) = apply { hideOnSelect = hide }

    fun setText(text: CharSequence) = apply { this.text = text; textView?.text = text }

    fun show(animate: Boolean) = apply { hidden = false; refresh() }

    fun hide(animate: Boolean) = apply { hidden = true; refresh() }

    internal fun bind(cell: FrameLayout) {
        textView = TextView(cell.context).apply {
            text = this@TextBadgeItem.text
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.RED)
        }
        cell.addView(textView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
        refresh()
    }

    internal fun onSelected(selected: Boolean) {
        this.selected = selected
        refresh()
    }

    private fun refresh() {
        textView?.visibility = if (hidden || (hideOnSelect && selected)) View.GONE else View.VISIBLE
    }
}
