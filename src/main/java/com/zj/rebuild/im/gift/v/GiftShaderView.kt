package com.zj.rebuild.im.gift.v

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zj.rebuild.im.gift.i.GiftShaderIn

/** Shows the gift being played: the sender's avatar, the gift's icon and its combo count. */
open class GiftShaderView<T : GiftShaderIn> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val avatar = ImageView(context)
    private val icon = ImageView(context)
    private val amount = TextView(context)

    init {
        val size = (36 * resources.displayMetrics.density).toInt()
        addView(avatar, LayoutParams(size, size))
        addView(icon, LayoutParams(size, size))
        addView(amount)
        alpha = 0f
    }

    open fun show(item: T) {
        Glide.with(this).load(item.getSenderAvatar()).circleCrop().into(avatar)
        Glide.with(this).load(item.getGiftIcon()).into(icon)
        amount.text = "x${item.amount}"
        alpha = 1f
    }

    fun hide() {
        alpha = 0f
    }
}
