package com.zj.rebuild.partition.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.zj.rebuild.R

/**
 * A row of round avatars, each one overlapping the one before it. Setting [images] shows the first
 * [MAX_COUNT] urls; null or empty shows none.
 */
class PileImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val size = (20 * resources.displayMetrics.density).toInt()
    private val overlap = (6 * resources.displayMetrics.density).toInt()

    var images: List<String>? = null
        set(value) {
            field = value
            removeAllViews()
            value?.take(MAX_COUNT)?.forEachIndexed { index, url ->
                val iv = ImageView(context)
                addView(iv, LayoutParams(size, size).apply { if (index > 0) marginStart = -overlap })
                Glide.with(iv).load(url).placeholder(R.drawable.default_avatar).transform(CircleCrop()).into(iv)
            }
        }

    init {
        orientation = HORIZONTAL
    }

    companion object {
        const val MAX_COUNT = 3
    }
}
