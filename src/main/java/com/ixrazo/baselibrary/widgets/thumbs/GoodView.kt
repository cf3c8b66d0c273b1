package com.ixrazo.baselibrary.widgets.thumbs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * The "+1" that rises and fades above a button when it is tapped (a clap, a like); [reset] takes
 * it away again, as when the tap is undone.
 */
open class GoodView(context: Context) : PopupWindow(context) {

    protected val textView = TextView(context).apply {
        text = "+1"
        textSize = 16f
        setTextColor(Color.parseColor("#FEA30F"))
        gravity = Gravity.CENTER
    }
    private var animator: AnimatorSet? = null

    init {
        contentView = textView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isTouchable = false
        isFocusable = false
    }

    fun setText(text: CharSequence): GoodView = apply { textView.text = text }

    fun show(anchor: View) {
        reset()
        if (anchor.windowToken == null) return
        textView.measure(0, 0)
        showAsDropDown(anchor, (anchor.width - textView.measuredWidth) / 2, -anchor.height - textView.measuredHeight)
        animator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, 0f, -60f),
                ObjectAnimator.ofFloat(textView, View.ALPHA, 1f, 0f)
            )
            duration = 800
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isShowing) dismiss()
                }
            })
            start()
        }
    }

    fun reset() {
        animator?.cancel()
        animator = null
        textView.translationY = 0f
        textView.alpha = 1f
        if (isShowing) dismiss()
    }
}

/** The same rise for a coin value ("+10"). */
class CoinValueGoodView(context: Context) : GoodView(context)
