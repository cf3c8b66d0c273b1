/*
 * Shows a count as a horizontal row of image digits prefixed by a multiplier image; each call to
 * showNumberView discards the previous row and builds one ImageView per character of the text "x"
 * plus the number.
 */
package com.zj.rebuild.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.zj.rebuild.R

class LiveMessageGiftsNumberView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0,
) : LinearLayout(context, attr, def) {

    /**
     * Maps one character of the rendered text to a drawable; "0" to "9" get their digit image, and
     * anything else ("x" and a minus sign from a negative number) falls through to
     * ic_gifts_number_x.
     */
    private fun getImageIdByNumber(number: String): Int {
        return when (number) {
            "0" -> R.mipmap.ic_gifts_number_0
            "1" -> R.mipmap.ic_gifts_number_1
            "2" -> R.mipmap.ic_gifts_number_2
            "3" -> R.mipmap.ic_gifts_number_3
            "4" -> R.mipmap.ic_gifts_number_4
            "5" -> R.mipmap.ic_gifts_number_5
            "6" -> R.mipmap.ic_gifts_number_6
            "7" -> R.mipmap.ic_gifts_number_7
            "8" -> R.mipmap.ic_gifts_number_8
            "9" -> R.mipmap.ic_gifts_number_9
            else -> R.mipmap.ic_gifts_number_x
        }
    }

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * For 25 the text is "x25", giving three images: x, 2, 5. removeAllViews runs first so
     * repeated calls replace the row instead of appending to it.
     */
    fun showNumberView(number: Int) {
        removeAllViews()
        "x$number".forEach {
            ImageView(context).apply {
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                setImageResource(getImageIdByNumber(it.toString()))
                addView(this)
            }
        }
    }

}
