package com.zj.rebuild.partition.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The header picture of a channel or partition page. It folds away (slides up by its height) or
 * expands again; the expand listener hears whether the status bar's text should turn dark and the
 * fold progress, 0 expanded to 1 folded. It expands only while [setScrollAble]'s check allows.
 */
class PartitionDetailTopBgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var expandListener: ((Boolean?, Float) -> Unit)? = null
    private var scrollAble: () -> Boolean = { true }

    val totalScrollRange: Int get() = height

    fun setExpandListener(listener: (Boolean?, Float) -> Unit) {
        expandListener = listener
    }

    fun setScrollAble(able: () -> Boolean) {
        scrollAble = able
    }

    fun scrollToFold() = setProgress(1f)

    fun scrollToExpand() {
        if (scrollAble()) setProgress(0f)
    }

    private fun setProgress(progress: Float) {
        translationY = -progress * height
        expandListener?.invoke(progress >= 0.5f, progress)
    }
}
