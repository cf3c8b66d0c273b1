/*
 * A clap toggle whose layout comes from the contentId attribute, with its image, count text and
 * pop view found by ids from other attributes. A click flips the state, moves the count by one,
 * updates the selected state, plays the clap animation and sends the new state for mClapId to
 * CommentCommitApi. While the pop animation runs, mIsClapping makes clicks do nothing. Call
 * bindClapId before any click, because mClapId starts at 0 and is sent as it is. setClap and
 * setClapCount fire the optional callbacks, so updates made in code notify listeners too.
 */
package com.zj.rebuild.youtube.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.zj.provider.service.comment.api.CommentCommitApi
import com.zj.rebuild.R
import com.zj.views.ut.DPUtils

class ClapView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private var mClapId = 0L
    private var mIsClapped = false
    private var mClapContentId = R.layout.comment_clap_view

    private var mClapImage: AppCompatImageView? = null
    private var mClapCountText: AppCompatTextView? = null
    private var mClapPopView: View? = null

    private var mCurClapCount = 0
    private var onClapCountChanged: ((Int) -> Unit)? = null
    private var onClapStateChanged: ((Boolean) -> Unit)? = null

    /**
     * Set only when the pop animation starts and cleared in onAnimationEnd; if the image's current
     * drawable is not an AnimationDrawable, it never becomes true.
     */
    private var mIsClapping = false

    // Toggles the clap state locally, then reports it to the server; a double click is ignored
    private val mClapListener = OnClickListener {
        if (mIsClapping) return@OnClickListener
        // On a double click nothing changes, so the shown state stays the one the server was told.
        if (DoubleClickUtils.isDoubleClick(this)) return@OnClickListener
        mIsClapped = !mIsClapped
        // Example: a count of 0 when unclapping gives -1, which is kept at 0; a count of 5 when
        // clapping gives 6.
        mCurClapCount = (mCurClapCount + if (!mIsClapped) -1 else 1).coerceAtLeast(0)
        setClapCount(mCurClapCount)
        setClap(mIsClapped)
        startClapAnim(mIsClapped)
        CommentCommitApi.commentClap(mClapId, if (mIsClapped) 1 else 0)
    }

    init {
        clipChildren = false
        clipToPadding = false
        context.obtainStyledAttributes(attributeSet, R.styleable.ClapView).run {
            mClapContentId = getResourceId(R.styleable.ClapView_contentId, mClapContentId)
            // An attribute that is missing leaves its id at 0; every later use of these views goes
            // through safe calls.
            val popViewId = getResourceId(R.styleable.ClapView_clapAnimId, 0)
            val countId = getResourceId(R.styleable.ClapView_clapCountId, 0)
            val imageId = getResourceId(R.styleable.ClapView_clapImageId, 0)
            recycle()

            // With attachToRoot true, inflate returns this ClapView, so findViewById searches the
            // inflated children.
            LayoutInflater.from(getContext()).inflate(mClapContentId, this@ClapView, true).apply {
                mClapImage = findViewById(imageId)
                mClapCountText = findViewById(countId)
                mClapPopView = findViewById(popViewId)
            }
        }
        setOnClickListener(mClapListener)
    }

    private fun startClapAnim(next: Boolean) {
        val stateListDrawable = mClapImage?.drawable as? StateListDrawable
        // setClap has already set the selected state, so current is the drawable for the new
        // state; without an AnimationDrawable nothing is animated or hidden.
        val animDrawable = stateListDrawable?.current as? AnimationDrawable ?: return
        if (!next) {
            mClapPopView?.clearAnimation()
            mClapPopView?.visibility = View.INVISIBLE
        } else {
            mIsClapping = true
            animDrawable.start()
            mClapPopView?.translationY = 0F
            mClapPopView?.alpha = 0F
            ValueAnimator.ofFloat(0F, 1F).apply {
                // The pop effect lasts 800 ms in total.
                duration = 600 + 200L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        mIsClapping = false
                        mClapPopView?.visibility = View.INVISIBLE
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
                // The pop view rises up to 15dp. At fraction 0.5 the decelerate curve gives 0.75,
                // about -11.25dp. The cycle curve gives sin(π/2) = 1, so alpha peaks mid-way and
                // is 0 at both ends.
                val max = DPUtils.dp2px(-15F)
                val acceleratorInterpolator = CycleInterpolator(0.5F)
                val deceleratedInterpolator = DecelerateInterpolator()
                addUpdateListener {
                    val fraction = it.animatedFraction
                    val x = deceleratedInterpolator.getInterpolation(fraction)
                    mClapPopView?.translationY = x * max
                    val y = acceleratorInterpolator.getInterpolation(fraction)
                    mClapPopView?.alpha = y
                }
                start()
            }
            // The view is shown only after alpha was set to 0, so it fades in rather than
            // flashing.
            mClapPopView?.visibility = View.VISIBLE
        }
    }

    fun bindClapId(id: Long) = apply {
        mClapId = id
    }

    fun isClapped() = mIsClapped

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clipping in the parent is turned off so the pop view stays visible when it moves above
        // this view's bounds.
        val parent = parent as? ViewGroup
        parent?.clipChildren = false
        parent?.clipToPadding = false
    }

    fun setClap(isClap: Boolean) = apply {
        // The callback runs before mIsClapped and the selected states change.
        onClapStateChanged?.invoke(isClap)
        mIsClapped = isClap
        mClapImage?.isSelected = isClap
        mClapCountText?.isSelected = isClap
    }

    fun setClapCount(count: Int) = apply {
        mCurClapCount = count
        mClapCountText?.text = StringUtils.num2k(count)
        onClapCountChanged?.invoke(count)
    }

    /**
     * This replaces both callbacks, and an argument left out clears its callback to null.
     */
    fun setClapListener(onClapCountChanged: ((Int) -> Unit)? = null, onClapStateChanged: ((Boolean) -> Unit)? = null) {
        this.onClapCountChanged = onClapCountChanged
        this.onClapStateChanged = onClapStateChanged
    }
}
