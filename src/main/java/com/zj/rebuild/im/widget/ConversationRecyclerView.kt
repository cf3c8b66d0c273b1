/*
 * A vertical chat list that adds two overscroll effects. OverScrollDecoratorHelper handles
 * drag-and-bounce, and a custom EdgeEffectFactory turns fling absorption at an edge into a spring
 * on the view's translationY. Both paths report bottom overscroll through isOverScroll. The
 * decorator's state is kept in overScrollState so that the edge effect can skip its spring while a
 * bounce-back is running. Before jumping, fastScrollTo resets any leftover translation through
 * clearAnimation, then picks a scroll strategy from isTop and chatType.
 */
package com.zj.rebuild.im.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.EdgeEffect
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import me.everything.android.ui.overscroll.IOverScrollState
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import kotlin.math.abs

class ConversationRecyclerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    ScrollableRecyclerView(context, attributeSet, defStyle) {

    /**
     * Holds the most recently created bottom-edge effect, set in its init. clearAnimation uses it
     * to stop a running spring.
     */
    private var bottomEdgeAnim: BounceEdgeEffect? = null
    private var overScrollState = IOverScrollState.STATE_IDLE
    /**
     * Called when the list overscrolls at its bottom end, either when a drag there turns into a
     * bounce-back or when a fling is absorbed at the bottom edge.
     */
    var isOverScroll: (() -> Unit)? = null
    /**
     * A value of 1 makes fastScrollTo jump directly instead of scrolling smoothly.
     */
    var chatType = 1

    init {
        layoutManager = LinearLayoutManager(context)
        edgeEffectFactory = BounceEdgeEffectFactory()
        OverScrollDecoratorHelper.setUpOverScroll(this, OverScrollDecoratorHelper.ORIENTATION_VERTICAL).setOverScrollStateListener { _, oldState, newState ->
            overScrollState = newState
            // 从末端拖动状态(2)进入回弹状态(3)时回调
            if (newState == IOverScrollState.STATE_BOUNCE_BACK && oldState == IOverScrollState.STATE_DRAG_END_SIDE) {
                isOverScroll?.invoke()
            }
        }
    }

    override fun clearAnimation() {
        super.clearAnimation()
        // If a spring left the list shifted, the spring is stopped and the view slides back over
        // |translationY|/2 ms. For example, a shift of 80px returns in 40 ms.
        if (translationY != 0f) {
            bottomEdgeAnim?.cancelAnim()
            animate().translationY(0f).setDuration((abs(translationY) / 2).toLong()).start()
        }
    }

    /**
     * 定位到position这个位置
     * isTop时平滑滚动并顶部对齐；chatType为1时直接定位，否则平滑滚动
     */
    fun fastScrollTo(position: Int, isTop: Boolean = false) {
        val lm = layoutManager as LinearLayoutManager
        clearAnimation()
        when {
            isTop -> {
                val scroller = object : LinearSmoothScroller(context) {
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
                scroller.targetPosition = position
                lm.startSmoothScroll(scroller)
            }
            chatType == 1 -> {
                // For positions of 10 or more, the layout is switched to stack from the bottom
                // before the jump. It is never reset here, so later calls keep that mode.
                if (position >= 10) lm.stackFromEnd = true
                lm.scrollToPositionWithOffset(position, Integer.MIN_VALUE)
            }
            else -> {
                smoothScrollToPosition(position)
            }
        }
    }

    fun initChatType(chatType: Int) {
        this.chatType = chatType
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // OVER_SCROLL_ALWAYS lets the edge effects run even when the content is too short to
        // scroll.
        overScrollMode = View.OVER_SCROLL_ALWAYS
    }

    inner class BounceEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(recyclerView: RecyclerView, direction: Int): EdgeEffect {
            // A new BounceEdgeEffect is made for each edge the RecyclerView asks for. Only the
            // bottom one is kept in bottomEdgeAnim.
            return BounceEdgeEffect(context, direction)
        }
    }

    inner class BounceEdgeEffect(context: Context, private val direction: Int) : EdgeEffect(context) {

        /**
         * Scales the absorbed fling velocity into the spring's start velocity. For example, 1000
         * becomes 600.
         */
        private val fling = 0.6f

        var translationAnim: DynamicAnimation<*>? = null

        init {
            if (direction == RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM) {
                bottomEdgeAnim = this
            }
        }

        /**
         * The spring moves this list's TRANSLATION_Y back to 0 with no overshoot and medium
         * stiffness.
         */
        private fun createAnim(): SpringAnimation {
            return SpringAnimation(this@ConversationRecyclerView, DynamicAnimation.TRANSLATION_Y).apply {
                spring = SpringForce().setFinalPosition(0f).setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY).setStiffness(
                    SpringForce.STIFFNESS_MEDIUM
                )
            }
        }

        fun cancelAnim() {
            translationAnim?.cancel()
        }

        /**
         * Completion follows the spring rather than the EdgeEffect's own glow. With no spring
         * created yet, the effect counts as finished.
         */
        override fun isFinished(): Boolean {
            val runningAnim = translationAnim
            return if (runningAnim == null) true else {
                !runningAnim.isRunning
            }
        }

        override fun onAbsorb(velocity: Int) {
            super.onAbsorb(velocity)
            // While the decorator is already bouncing back, no second spring is started on top of
            // it.
            if (overScrollState != IOverScrollState.STATE_BOUNCE_BACK) {
                if (direction == RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM) {
                    isOverScroll?.invoke()
                }
                // At the bottom edge the velocity is negated so that the list moves up. For
                // example, a velocity of 2000 at the bottom gives -1200, while 2000 at the top
                // gives +1200.
                val realVelocity = (if (direction == RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM) {
                    -1 * velocity
                } else {
                    velocity
                }) * fling
                // The previous spring is stopped so that two springs never drive translationY at
                // once.
                cancelAnim()
                translationAnim = createAnim().setStartVelocity(realVelocity)?.apply { start() }
            }
        }

        /**
         * Returning false draws no glow and asks for no further frames, so the spring's
         * translation is the only visible effect.
         */
        override fun draw(canvas: Canvas?): Boolean {
            return false
        }
    }
}
