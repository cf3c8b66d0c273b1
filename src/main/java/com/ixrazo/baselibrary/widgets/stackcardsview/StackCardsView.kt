package com.ixrazo.baselibrary.widgets.stackcardsview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A pile of cards from an [Adapter], the first not yet dismissed on top. The top card is swiped
 * away sideways (or taken off with [removeCover]); the listeners hear how far it has moved and
 * when it is gone, and the next card comes up.
 */
class StackCardsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    abstract class Adapter {
        internal var observer: (() -> Unit)? = null
        abstract fun getCount(): Int
        abstract fun getView(position: Int, convertView: View?, parent: ViewGroup?): View
        fun notifyDataSetChanged() {
            observer?.invoke()
        }

        fun notifyItemRemoved(position: Int) = notifyDataSetChanged()
    }

    interface OnCardSwipedListener {
        fun onCardScrolled(view: View?, progress: Float, direction: Int)
        fun onCardDismiss(direction: Int)
    }

    private val listeners = mutableListOf<OnCardSwipedListener>()
    private var cover = 0
    private var downX = 0f

    var adapter: Adapter? = null
        set(value) {
            field?.observer = null
            field = value
            cover = 0
            value?.observer = { fill() }
            fill()
        }

    fun addOnCardSwipedListener(l: OnCardSwipedListener) {
        listeners.add(l)
    }

    /** Takes the top card off towards [direction] and shows the next one. */
    fun removeCover(direction: Int) {
        val a = adapter ?: return
        if (cover >= a.getCount()) return
        cover++
        fill()
        listeners.toList().forEach { it.onCardDismiss(direction) }
    }

    private fun topCard(): View? = if (childCount == 0) null else getChildAt(childCount - 1)

    private fun fill() {
        removeAllViews()
        val a = adapter ?: return
        val last = minOf(a.getCount(), cover + VISIBLE_CARDS) - 1
        for (position in last downTo cover) {
            val card = a.getView(position, null, this)
            val depth = position - cover
            card.scaleX = 1f - depth * 0.05f
            card.translationY = depth * 8 * resources.displayMetrics.density
            addView(card, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = ev.x
            MotionEvent.ACTION_MOVE -> return abs(ev.x - downX) > SLOP * resources.displayMetrics.density
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val card = topCard() ?: return false
        val dx = event.x - downX
        val direction = if (dx < 0) SWIPE_LEFT else SWIPE_RIGHT
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> {
                card.translationX = dx
                val progress = (abs(dx) / (width.coerceAtLeast(1) / 2f)).coerceAtMost(1f)
                listeners.toList().forEach { it.onCardScrolled(card, progress, direction) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (abs(dx) > width / 3f) removeCover(direction) else card.translationX = 0f
            }
        }
        return true
    }

    companion object {
        const val SWIPE_LEFT = 1
        const val SWIPE_RIGHT = 2
        private const val VISIBLE_CARDS = 3
        private const val SLOP = 8
    }
}
