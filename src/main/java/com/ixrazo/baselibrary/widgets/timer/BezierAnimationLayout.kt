/*
 * Plays short reward effects over an anchor view. One path shows a single image that rises and
 * fades. The other shows a burst of ten images that scatter upward with staggered starts. setStart
 * picks the path, and both paths clear this layout, wait for the anchor to be laid out, add
 * ImageViews sized and drawn by the reward key, and remove each view when its animation ends. A
 * registered listener hears when the effect starts and fully ends, and the flag tells it which
 * path ran.
 */
package com.ixrazo.baselibrary.widgets.timer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.timer.TimerMangerUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import java.util.Random

class BezierAnimationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var mWidth = 0
    private var mHeight = 0
    private var mRangeWidth = 0//随机范围
    private var mRangeHeight = 0//随机范围
    /**
     * Counts burst sets that have already started; this count sets the delay of later sets and
     * decides which start notifies the listener.
     */
    private var mBoomCounter = 0//爆炸计数
    /**
     * Counts burst sets that have ended; reaching the flower count triggers the one end
     * notification.
     */
    private var mFlyCounter = 0//飞行计数
    private var mRandom: Random = Random()
    private var mListener: BezierAnimationListener? = null

    interface BezierAnimationListener {
        fun startAnimation(isOnlyOne: Boolean)//一个动画开始或是一群动画开始
        fun endAnimation(isOnlyOne: Boolean)//一个动画结束或是一群动画结束
    }

    fun setEndListener(mListener: BezierAnimationListener) {
        this.mListener = mListener
    }

    /**
     * startLoc is read at index 0 and index 1 to place the images, so it must hold at least two
     * values.
     */
    fun setStart(
        startView: View,
        startLoc: IntArray,
        reward: String,
        isOnlyOne: Boolean = false
    ) {
        if (isOnlyOne) {
            onlyOneFly(startView, startLoc, reward)
        } else {
            boomFlowerAnimation(startView, startLoc, reward)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth
        mHeight = measuredHeight
    }

    /**
     * 多个花朵爆炸开始动画
     */
    private fun boomFlowerAnimation(startView: View, startLoc: IntArray, reward: String) {
        mBoomCounter=0
        mFlyCounter=0
        // Clearing first drops images left over from an earlier effect before new ones are added.
        removeAllViews()
        // Posting waits for startView's layout pass, so its width and height are real sizes rather
        // than 0.
        startView.post {
            mRangeWidth = startView.width
            mRangeHeight = startView.height
            //数量
            val flowerCount = 10
            // All ten images share this one LayoutParams object, so they all start at the same
            // spot and only their translations spread them apart.
            val params = LayoutParams(getRewardPicW(reward), getRewardPicH())
            //设置这张图相对于指定view的居中位置
            params.leftMargin = startLoc[0] + mRangeWidth / 2 - getRewardPicW(reward) / 2
            params.topMargin = startLoc[1] - mRangeHeight / 2

            for (i in 0 until flowerCount) {
                //这里用ImageView
                val c = ImageView(context)
                c.scaleType = ImageView.ScaleType.FIT_XY
                setLoadRewardPic(c, reward)
                c.layoutParams = params
                // The image starts invisible so nothing shows during the start delay; the alpha
                // animator fades it in.
                c.alpha = 0f
                addView(c)

                //div2px单位转换方法
                var randomX = mRandom.nextInt(SizeUtils.dp2px(context, 50f)) % (SizeUtils.dp2px(
                    context,
                    50f
                ) - 0 + 1) + 0

                // Each offset falls in [0, n), where n is the pixel size of 50dp. The modulo by
                // n+1 leaves the value unchanged, so n=150 gives 0..149.
                var randomY = mRandom.nextInt(SizeUtils.dp2px(context, 50f)) % (SizeUtils.dp2px(
                    context,
                    50f
                ) - 0 + 1) + 0

                // About half the images are mirrored to the left. Y is always negated below, so
                // every image moves upward.
                when (mRandom.nextInt(2)) {
                    0 -> randomX = -randomX
                    1 -> {}
                    else -> {
                        randomY = 0
                        randomX = 0
                    }
                }

                val set = AnimatorSet()
                val animatorX = ObjectAnimator.ofFloat(c, "translationX", 0f, randomX.toFloat())
                val animatorY = ObjectAnimator.ofFloat(c, "translationY", 0f, -randomY.toFloat())
                // Alpha goes from 0 to 1 and back to 0 over the 600 ms, so each image is invisible
                // again when it is removed.
                val animatorAlpha = ObjectAnimator.ofFloat(c, "alpha", 0f, 1f, 0f)

                set.playTogether(animatorX, animatorY, animatorAlpha)
                set.duration = 600
                // The delay grows by 80 ms for each set that has already reported its start when
                // this one is built, so three starts give 240 ms.
                set.startDelay = (mBoomCounter * 80).toLong()

                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        mListener?.let {
                            // Only the first set to start notifies, so the listener sees one
                            // startAnimation(false) per burst.
                            if (mBoomCounter == 0) it.startAnimation(false)
                        }
                        mBoomCounter++
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        removeView(c)
                        mFlyCounter++
                        mListener?.let {
                            // endAnimation(false) fires once, after all ten sets have ended; each
                            // new burst resets the counter to 0 first.
                            if (mFlyCounter == flowerCount) it.endAnimation(false)
                        }
                    }
                })

                set.start()
            }
        }
    }

    /**
     * fish and cash share one width, while gold, pearl and any other key use the other width.
     */
    private fun getRewardPicW(reward: String): Int {
        return when (reward) {
            "fish" -> {
                TimerMangerUtils.TimerConstant.REWARD_FISH_CASH_VIEW_WIDTH
            }

            "cash" -> {
                TimerMangerUtils.TimerConstant.REWARD_FISH_CASH_VIEW_WIDTH
            }

            "gold" -> {
                TimerMangerUtils.TimerConstant.REWARD_GOLD_PEARL_VIEW_WIDTH
            }

            "pearl" -> {
                TimerMangerUtils.TimerConstant.REWARD_GOLD_PEARL_VIEW_WIDTH
            }

            else -> {
                TimerMangerUtils.TimerConstant.REWARD_GOLD_PEARL_VIEW_WIDTH
            }
        }
    }

    /**
     * The height does not depend on the reward; every key gets the same constant.
     */
    private fun getRewardPicH(): Int {
        return TimerMangerUtils.TimerConstant.REWARD_VIEW_WIDTH
    }

    /**
     * 单个动画
     */
    private fun onlyOneFly(startView: View, startLoc: IntArray, reward: String) {
        // No counters are used here, because the single set reports its own start and end.
        removeAllViews()
        startView.post {
            mRangeWidth = startView.width
            mRangeHeight = startView.height
            val params = LayoutParams(getRewardPicW(reward), getRewardPicH())
            params.leftMargin = startLoc[0] + mRangeWidth / 2 - getRewardPicW(reward) / 2
            params.topMargin = startLoc[1] - mRangeHeight / 2

            val c = ImageView(context)
            c.scaleType = ImageView.ScaleType.FIT_XY
            setLoadRewardPic(c, reward)
            c.layoutParams = params
            c.alpha = 0f
            addView(c)

            //div2px单位转换方法
            val randomY = SizeUtils.dp2px(context, 50f)

            val set = AnimatorSet()
            // The image rises a fixed 50dp straight up with no sideways movement.
            val animatorY = ObjectAnimator.ofFloat(c, "translationY", 0f, -randomY.toFloat())
            val animatorAlpha = ObjectAnimator.ofFloat(c, "alpha", 0f, 1f, 0f)

            set.playTogether(animatorY, animatorAlpha)
            set.duration = 600

            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // startAnimation(true) and endAnimation(true) each fire once for the single
                    // image.
                    if (mListener != null) {
                        mListener!!.startAnimation(true)
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    removeView(c)
                    if (mListener != null) {
                        mListener!!.endAnimation(true)
                    }
                }
            })

            set.start()
        }
    }

    /**
     * Any key other than the four listed leaves the ImageView without a drawable, but the view is
     * still added and animated.
     */
    private fun setLoadRewardPic(
        image: ImageView,
        reward: String
    ) {
        when (reward) {
            "cash" -> {
                image.setImageResource(R.mipmap.ic_timer_coins_cash_cash)
            }

            "fish" -> {
                image.setImageResource(R.mipmap.ic_timer_coins_cash_fish)
            }

            "gold" -> {
                image.setImageResource(R.mipmap.ic_timer_coins_cash_gold)
            }

            "pearl" -> {
                image.setImageResource(R.mipmap.ic_timer_coins_cash_pearl)
            }
        }

    }
}
