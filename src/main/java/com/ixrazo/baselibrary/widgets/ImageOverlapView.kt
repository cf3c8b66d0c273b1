package com.ixrazo.baselibrary.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixrazo.baselibrary.ext.loadCircleHeadUrl
import com.ixrazo.baselibrary.utils.SizeUtils

/** A row of round avatars, each one over a third of the one before it. */
class ImageOverlapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun setData(urls: List<String>) {
        removeAllViews()
        val size = SizeUtils.dp2px(context, 20f)
        urls.forEachIndexed { i, url ->
            val avatar = ImageView(context)
            addView(avatar, LayoutParams(size, size).apply { marginStart = i * size * 2 / 3 })
            avatar.loadCircleHeadUrl(url)
        }
    }
}
