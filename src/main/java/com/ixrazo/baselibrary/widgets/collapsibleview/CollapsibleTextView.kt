package com.ixrazo.baselibrary.widgets.collapsibleview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text (a profile's introduction) shown on [COLLAPSED_LINES] lines until tapped, then in full;
 * a second tap folds it again.
 */
class CollapsibleTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var expanded = false

    init {
        collapse()
        setOnClickListener {
            expanded = !expanded
            if (expanded) {
                maxLines = Int.MAX_VALUE
                ellipsize = null
            } else collapse()
        }
    }

    private fun collapse() {
        maxLines = COLLAPSED_LINES
        ellipsize = TextUtils.TruncateAt.END
    }

    fun setFullString(text: String?) {
        expanded = false
        collapse()
        setText(text ?: "")
    }

    fun setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        private const val COLLAPSED_LINES = 2
    }
}
