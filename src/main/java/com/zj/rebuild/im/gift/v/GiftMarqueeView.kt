package com.zj.rebuild.im.gift.v

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zj.rebuild.im.gift.i.GiftShaderIn

/** The line that runs across the top while a gift plays; [text] says whose gift it is. */
open class GiftMarqueeView<T : GiftShaderIn> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var text: (T) -> CharSequence = { "${it.getSenderId()} x${it.amount}" }

    init {
        isSelected = true
        setSingleLine()
        ellipsize = android.text.TextUtils.TruncateAt.MARQUEE
    }

    open fun show(item: T) {
        setText(text(item))
    }

    fun hide() {
        setText("")
    }
}
