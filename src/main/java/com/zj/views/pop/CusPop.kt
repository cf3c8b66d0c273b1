package com.zj.views.pop

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.annotation.AnimRes
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

/**
 * A pop-up over an anchor view, set up in a chain (create(v).contentId(..).dimColor(..)...) and then
 * shown with show/showIn, whose callback receives the inflated content to bind. The content sits
 * on a dim layer: FULL_SCREEN covers the anchor's window, CONTENT covers the anchor's own bounds,
 * NONE wraps the content alone. A tap on the dim layer dismisses when outsideTouchDismiss is set.
 */
class CusPop private constructor(private val anchor: View) : PopupWindow(anchor.context) {

    enum class DimMode { NONE, CONTENT, FULL_SCREEN }

    companion object {
        @JvmStatic
        fun create(v: View): CusPop = CusPop(v)
    }

    @LayoutRes
    private var contentId = 0
    private var dimColor = Color.TRANSPARENT
    private var dimMode = DimMode.CONTENT
    private var contentGravity = Gravity.CENTER
    @AnimRes
    private var animIn = 0
    @AnimRes
    private var animOut = 0
    private var offsetX = 0
    private var offsetY = 0
    private var outsideTouchDismiss = true
    private var contentView: View? = null
    private var dismissing = false

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
    }

    fun contentId(@LayoutRes id: Int) = apply { contentId = id }

    fun dimColor(color: String) = apply { dimColor = Color.parseColor(color) }

    fun dimColor(@ColorRes colorRes: Int) = apply { dimColor = ContextCompat.getColor(anchor.context, colorRes) }

    fun dimMode(mode: DimMode) = apply { dimMode = mode }

    fun overrideContentGravity(gravity: Int) = apply { contentGravity = gravity }

    fun animStyleRes(@AnimRes inRes: Int, @AnimRes outRes: Int) = apply {
        animIn = inRes
        animOut = outRes
    }

    fun focusAble(focusable: Boolean) = apply { isFocusable = focusable }

    fun outsideTouchAble(touchable: Boolean) = apply { isOutsideTouchable = touchable }

    fun outsideTouchDismiss(dismiss: Boolean) = apply { outsideTouchDismiss = dismiss }

    fun offset(x: Int, y: Int) = apply {
        offsetX = x
        offsetY = y
    }

    fun instance(): CusPop = this

    /**
     * Shows over the anchor's window (FULL_SCREEN) or the anchor's bounds, content placed by
     * gravity (default: the one given to overrideContentGravity).
     */
    fun show(gravity: Int = contentGravity, onContent: (View, CusPop) -> Unit) {
        val v = prepare(gravity, onContent) ?: return
        when (dimMode) {
            DimMode.FULL_SCREEN -> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX, offsetY)
            }
            DimMode.CONTENT -> {
                width = anchor.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT
                height = anchor.height.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT
                val loc = IntArray(2).also { anchor.getLocationInWindow(it) }
                showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0] + offsetX, loc[1] + offsetY)
            }
            DimMode.NONE -> {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                showAtLocation(anchor, gravity, offsetX, offsetY)
            }
        }
        startIn(v)
    }

    /**
     * Shows the content below the anchor, moved by the offset and aligned by gravity, as a drop-down.
     */
    fun showIn(gravity: Int, onContent: (View, CusPop) -> Unit) {
        val v = prepare(gravity, onContent) ?: return
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        showAsDropDown(anchor, offsetX, offsetY, gravity)
        startIn(v)
    }

    private fun prepare(gravity: Int, onContent: (View, CusPop) -> Unit): View? {
        if (isShowing) return null
        dismissing = false
        val root = FrameLayout(anchor.context)
        if (dimMode != DimMode.NONE) root.setBackgroundColor(dimColor)
        root.setOnClickListener { if (outsideTouchDismiss) dismiss() }
        val v = if (contentId != 0) LayoutInflater.from(anchor.context).inflate(contentId, root, false) else View(anchor.context)
        // The content takes its own taps, so only the dim layer around it dismisses.
        v.isClickable = true
        val lp = (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let { FrameLayout.LayoutParams(it) }
            ?: FrameLayout.LayoutParams(v.layoutParams ?: FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        lp.gravity = gravity
        root.addView(v, lp)
        contentView = v
        setContentView(root)
        onContent(v, this)
        return v
    }

    private fun startIn(v: View) {
        if (animIn != 0) v.startAnimation(AnimationUtils.loadAnimation(anchor.context, animIn))
    }

    /**
     * Plays the out-animation first when one is set, then closes.
     */
    override fun dismiss() {
        val v = contentView
        if (!isShowing || dismissing) return
        if (animOut == 0 || v == null) {
            super.dismiss()
            return
        }
        dismissing = true
        val out = AnimationUtils.loadAnimation(anchor.context, animOut)
        out.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) = Unit
            override fun onAnimationRepeat(animation: Animation?) = Unit
            override fun onAnimationEnd(animation: Animation?) {
                v.post { if (isShowing) super@CusPop.dismiss() }
            }
        })
        v.startAnimation(out)
    }
}
