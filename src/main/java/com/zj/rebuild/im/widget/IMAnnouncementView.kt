/*
 * An announcement bar that slides down into place and slides back up. Construction inflates the
 * layout and starts moving the bar up by translationHeight. setViewVisibility then drives showing
 * and hiding, animating the first show and, when asked, each later hide. The close button notifies
 * onClose before hiding with animation.
 */
package com.zj.rebuild.im.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrazo.baselibrary.utils.SizeUtils
import com.zj.rebuild.R

class IMAnnouncementView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, def: Int = 0) :
    ConstraintLayout(context, attr, def) {

    interface OnClose {
        fun onClose()
    }

    var onClose: OnClose? = null

    /**
     * The slide distance of 44 dp in pixels, used both for the starting offset and for the hide
     * animation.
     */
    private val translationHeight = SizeUtils.dp2px(context, 44f)
    private lateinit var mTvContent: TextView

    init {
        View.inflate(context, R.layout.im_view_announcement, this)

        initView()

    }


    private fun goneAnimate() {
        animate().translationY(-translationHeight.toFloat())
            .setDuration(400)
            .alpha(0f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}
                // GONE is applied only after the 400 ms slide-and-fade ends, so the bar keeps its
                // layout space while it moves.
                override fun onAnimationEnd(animation: Animator?) {
                    visibility = View.GONE
                }
                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}
            })
            .start()
    }


    private fun initView() {
        // Only shifts the bar up over 100 ms; alpha stays unchanged until the first show fades it
        // to 1.
        animate().translationY(-translationHeight.toFloat()).setDuration(100)
        mTvContent = findViewById(R.id.im_announcement_tv_content)
        findViewById<TextView>(R.id.im_announcement_tv_close).setOnClickListener {

            onClose?.onClose()
            setViewVisibility(GONE, true)
        }
    }

    fun showContent(content: String?) {
        mTvContent.text = content

    }

    /**
     * The show animation runs only once. After that, VISIBLE sets visibility and restores the
     * position and alpha without animating, and GONE animates only when this is true.
     */
    var isUsedShowAnimate = false

    fun setViewVisibility(visibility: Int, isShowAnimate: Boolean) {
        when (visibility) {
            View.VISIBLE -> {
                setVisibility(View.VISIBLE)
                if(!isUsedShowAnimate){
                    isUsedShowAnimate = true
                    animate().translationY(0f).alpha(1f).setDuration(400)
                } else {
                    // The view's animator keeps the listener set by goneAnimate. Clearing it
                    // before cancel stops a pending hide from setting GONE after the bar has been
                    // shown again.
                    animate().setListener(null).cancel()
                    translationY = 0f
                    alpha = 1f
                }
            }
            View.GONE -> {
                // Until the first show has animated the bar into place, hiding is immediate even
                // when isShowAnimate is true.
                if (isShowAnimate && isUsedShowAnimate) {
                    goneAnimate()
                }else{
                    setVisibility(visibility)
                }
            }
            else -> {
                // Any other value, such as INVISIBLE, is applied directly with no animation.
                setVisibility(visibility)
            }
        }

    }
}
