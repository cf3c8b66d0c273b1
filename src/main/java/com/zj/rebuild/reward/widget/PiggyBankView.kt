/*
 * A FrameLayout widget that shows piggy-bank saving progress. It combines a bottle image picked by
 * fill percentage, a countdown text, a coin track and a short-lived multiplier badge. Callers push
 * state through onChanged, which tints the time text between two colors by interval progress,
 * drives the coin track, and on interval updates either swaps the bottle image or enters the full
 * state. The full state adds a claim image and a rotating gold image, and starts the bottle shake
 * and gold rotation once. reset removes these overlays and restores the empty or max bottle.
 */
package com.zj.rebuild.reward.widget

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.privilege.CCPrivilegeConfiguration
import com.zj.provider.privilege.new_.PiggyBankBean
import com.zj.provider.privilege.new_.PiggyBankSeeAdPop
import com.zj.rebuild.R
import com.zj.rebuild.common.utl.ViewUtils
import com.zj.views.ut.DPUtils

class PiggyBankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Checked each time the time text and coin track visibility is decided; returning false keeps
     * them invisible even when showing is requested.
     */
    var canShowAnimationViews: () -> Boolean = { true }
    /**
     * 代表当前的小猪是否满罐
     */
    var isMax = false

    private val argbEvaluator = ArgbEvaluator()

    private val mCoinTrack : CoinTrackView
    private val mRainbow : ImageView
    private val mTimeTxt : TextView
    private val mBottle : ImageView
    private val mDoubleCoin : MultipleView
    private val mDoubleLay : LinearLayout

    /**
     * Infinite rotation of animGold, kept so reset can cancel it.
     */
    private var animGoldCircle: ObjectAnimator? = null

    private var fullImageView: View? = null
    private var animGold: ImageView? = null

    /**
     * Guards fullBottle so the bottle shake and gold rotation start once; only reset clears it.
     */
    private var isAnimatorSet = false

    /**
     * Read by setTimeText: while false, new time strings are dropped.
     */
    private var isShowTime = false

    /**
     *  只要显示就一定是小猪已经满存
     */
    private var visibleWhenFullDisplay = false
    /**
     * Reads this view's and the bottle's measured sizes, so it must run after layout. The top
     * margin is view height minus bottle height minus 14dp in pixels; for example, 200 - 120 - 42
     * gives 38.
     */
    private fun buildClaim(): ImageView {
        return ImageView(context!!).apply {
            setImageResource(R.drawable.im_full_claim)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            val params = FrameLayout.LayoutParams(this@PiggyBankView.width, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = this@PiggyBankView.height - mBottle.height - DPUtils.dp2px(14F)
            layoutParams = params
        }
    }

    /**
     * Sized like the bottle and centered horizontally, with top margin = view height - bottle
     * height + 6dp; fullBottle inserts it at index 0 so it draws beneath the other children.
     */
    private fun buildGold(): ImageView {
        return ImageView(context!!).apply {
            setImageResource(R.drawable.im_coin_gold)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            val params = FrameLayout.LayoutParams(mBottle.width, mBottle.height)
            params.topMargin = this@PiggyBankView.height - (mBottle.height - DPUtils.dp2px(6F))
            params.gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = params
        }
    }

    init {
        inflate(context, R.layout.piggy_bank_layout, this)
        mTimeTxt = findViewById(R.id.time_txt)
        mTimeTxt.background = getBgDrawableByBankNo(ContextCompat.getColor(context, R.color.color_cliclaps_time_txt))
        mCoinTrack = findViewById(R.id.coin_scroll_lay)
        mRainbow = findViewById(R.id.rainbow_im)
        mBottle = findViewById(R.id.piggy_bottle)
        mDoubleCoin = findViewById(R.id.double_multiply_view)
        mDoubleLay = findViewById(R.id.double_lay)
        // Wires the coin track's double callback before any update can fire it.
        doubleInfo()
        isShowTime = true
    }

    private fun doubleInfo() {
        // Shows the original coin count in the multiplier view, then hides the badge after one
        // second; INVISIBLE keeps its layout space.
        mCoinTrack.doubleBack = {
            mDoubleCoin.setDisplayInt(mCoinTrack.originCoins)
            mDoubleLay.visibility = View.VISIBLE
            postDelayed({mDoubleLay.visibility = View.INVISIBLE}, 1000)
        }
    }

    private fun changeBottle(isFull: Boolean, singleTotalCoins: Int, currentCoin: Int) {
        var destRes = R.drawable.im_empty_bottle
        if (isFull) {
            // buildClaim and buildGold need measured sizes, so before the first layout the full
            // state is posted until after layout.
            if (width != 0 && height != 0) {
                fullBottle()
            } else {
                post { fullBottle() }
            }
            // Only after visibleWhenFullDisplay() is called: brings back the view that reset set
            // to GONE once it fills.
            if (visibleWhenFullDisplay && visibility != View.VISIBLE) visibility = View.VISIBLE
        } else {
            // 按进度百分比选择罐子图片
            val scale = (currentCoin / singleTotalCoins.toFloat() * 100).toInt()
            // The percentage is truncated, so 5 of 100 coins gives 5 and the 1..19 image, 80 still
            // uses the 60..80 image, and anything above 80 falls to the last image.
            if (scale == 0) destRes = R.drawable.im_empty_bottle
            else if(scale in 1..19) destRes = R.drawable.im_zero_to_two_bottle
            else if(scale in 20..39) destRes = R.drawable.im_two_to_four_bottle
            else if(scale in 40..59) destRes = R.drawable.im_four_to_six_bottle
            else if(scale in 60..80) destRes = R.drawable.im_six_to_eight_bottle
            else destRes = R.drawable.im_eight_to_ten_bottle

            mBottle.setImageResource(destRes)
        }
    }


    private fun fullBottle() {
        // Overlays are built once and reused until reset nulls them.
        if (fullImageView == null) fullImageView = buildClaim()
        if (animGold == null) animGold = buildGold()
        hideOrShowTimeText(true)
        mBottle.setImageResource(R.drawable.im_eight_to_ten_bottle)
        ViewUtils.addIfParentNotAs(fullImageView, this@PiggyBankView, null)
        ViewUtils.addIfParentNotAs(animGold, this@PiggyBankView, null, 0)

        // Repeated calls refresh the images and overlays but do not restart the shake or the
        // rotation.
        if (isAnimatorSet) return
        isAnimatorSet = true
        val ratate = AnimationUtils.loadAnimation(context, R.anim.test_ratate)
        mBottle.startAnimation(ratate)
        playGold()
    }

    /**
     * Builds a new rounded 3dp background in the given color on every call.
     */
    private fun getBgDrawableByBankNo(@ColorInt color: Int): Drawable {
        return GradientDrawable().apply {
            setColor(color)
            cornerRadius = DPUtils.dp2px(3F).toFloat()
        }
    }

    private fun playGold() {
        // Does nothing if animGold was never built; otherwise one full turn every 7 seconds,
        // repeating until reset cancels it.
        animGoldCircle = ObjectAnimator.ofFloat(animGold ?: return, "rotation", 0f, 360f)
        animGoldCircle?.let {
            it.repeatCount = ObjectAnimator.INFINITE
            it.repeatMode = ValueAnimator.RESTART
            it.interpolator = LinearInterpolator()
            it.duration = 7000
            it.start()
        }
    }

    fun hideOrShowTimeText(condition: Boolean) {
        // Showing needs both the condition and the gate; the result is stored so setTimeText
        // follows it.
        isShowTime = condition && canShowAnimationViews.invoke()
        if (isShowTime) {
            mCoinTrack.visibility = View.VISIBLE
            mTimeTxt.visibility = View.VISIBLE
        } else {
            mCoinTrack.visibility = View.INVISIBLE
            mTimeTxt.visibility = View.INVISIBLE
        }
    }

    fun isMaxBottle() {
        hideOrShowTimeText(true)
        // Max-for-today image, chosen by whether LoginUtils.getAdPage() is null or empty.
        if (LoginUtils.getAdPage().isNullOrEmpty()) {
            mBottle.setImageResource(R.drawable.im_max_bottle)
        } else {
            mBottle.setImageResource(R.drawable.im_max_more)
        }
    }


    fun onChanged(bankInfo: PiggyBankBean) {
        var colorRes: Int
        // When the bank is maxed for today, only the max image is shown and nothing else, isMax
        // included, is updated.
        if (CCPrivilegeConfiguration.piggyBankIsMaxToday) {
            isMaxBottle()
            return
        }

        isMax = bankInfo.isMax
        // 设置时间字段的时候动态设置高度
        mCoinTrack.setTimeTextHeight(mTimeTxt.height)
        // Part of the interval elapsed, with negative steps clamped to 0 and the result capped at
        // 1; for example, 30 of 60 gives 0.5, a color halfway between begin and end.
        val scale = bankInfo.stepInterval.coerceAtLeast(0).toFloat() / bankInfo.interval
        val fraction = scale.coerceAtMost(1f)
        colorRes = ContextCompat.getColor(context, R.color.color_coin_bottle_begin)
        // When full, the background stays at the begin color.
        if (!isMax) {
            colorRes = argbEvaluator.evaluate(fraction, colorRes, ContextCompat.getColor(context, R.color.color_coin_bottle_end)) as Int
        }
        mTimeTxt.background = getBgDrawableByBankNo(colorRes)
        // The lambda starts the rainbow frame animation when the coin track invokes it.
        mCoinTrack.coinAppear(isMax, bankInfo.isInterval, fraction, bankInfo.valueCoins, bankInfo.isDouble) {
            (ContextCompat.getDrawable(context, R.drawable.test_animation) as AnimationDrawable).also {
                mRainbow.setImageDrawable(it)
                it.start()
            }
        }

        // The bottle only changes on interval updates, comparing the total reward with the
        // configured max.
        if (bankInfo.isInterval) {
            changeBottle(isMax, CCPrivilegeConfiguration.piggyBankMaxValue, bankInfo.totalReward)
        }
    }

    /**
     * Only the coin track is released; the gold rotation is cancelled by reset, not here.
     */
    fun release() {
        mCoinTrack.release()
    }

    /**
     * Clears the full-state overlays and the animation flag, so the next fullBottle rebuilds them
     * and restarts the animations.
     */
    fun reset() {
        isAnimatorSet = false
        animGold?.let { (it.parent as? ViewGroup)?.removeView(it) }
        fullImageView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        animGoldCircle?.cancel()
        mBottle.clearAnimation()
        animGold = null
        fullImageView = null
        animGoldCircle = null
        mTimeTxt.background = getBgDrawableByBankNo(ContextCompat.getColor(context, R.color.color_cliclaps_time_txt))
        // After visibleWhenFullDisplay(), the view is hidden until it fills again; otherwise it
        // shows the max or empty bottle.
        if (visibleWhenFullDisplay) visibility = View.GONE
        else {
            if (CCPrivilegeConfiguration.piggyBankIsMaxToday) {
                isMaxBottle()
            } else {
                changeBottle(false, CCPrivilegeConfiguration.piggyBankMaxValue, 0)
            }
        }

    }

    fun setTimeText(time: String) {
        if (isShowTime) {
            // The text is shown again here only if the gate allows.
            if (canShowAnimationViews.invoke() && mTimeTxt.visibility != View.VISIBLE) {
                mTimeTxt.visibility = View.VISIBLE
            }
            mTimeTxt.text = time
        }
    }

    /**
     * Stops popups from stacking: set after show, and cleared by either callback.
     */
    private var isLockAd = false

    fun showAd(onResult: (Boolean) -> Unit) {
        // While locked, it returns without ever calling onResult.
        if (context == null || isLockAd) return
        PiggyBankSeeAdPop(context, {rewarded->
            isLockAd = false
            onResult.invoke(rewarded)
        }, {
            isLockAd = false
        }).show()
        isLockAd = true
    }

    /**
     * Once set, it cannot be unset, and the view then shows only in the full state.
     */
    fun visibleWhenFullDisplay() {
        visibleWhenFullDisplay = true
    }

}
