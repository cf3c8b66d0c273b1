/*
 * Builds a reward progress widget around a TimeProgressBar, with a coin image at the end of the
 * bar, a bubble showing the remaining time and a guide tip. A ProgressController is passed in
 * through attachController, which also starts the display if the controller has a config. The host
 * then calls onProgressComplete when the bar fills, which animates the coin. Tapping the coin asks
 * the controller to claim the reward, and the host reports the outcome to onClaimResult. That
 * method either resets the controller and the bar, or switches to the capped state through
 * onRewardTimeMax. The XML attributes read in init decide whether the coin, the remaining-time
 * bubble and the guide are used, and onDetachedFromWindow stops the animator and the sound player.
 */
package com.zj.rebuild.base.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.RotateDrawable
import android.graphics.drawable.ScaleDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ixrazo.baselibrary.common.CoinCashCenter
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SoundPoolPlayer
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.common.widget.customview.TimeProgressBar
import com.zj.provider.common.widget.dialogs.GuideNotifyPop
import com.zj.provider.privilege.ProgressController
import com.zj.provider.service.common.CommonApi
import com.zj.rebuild.R
import com.zj.rebuild.user_level.custom.drawable.BubbleDrawable
import com.zj.views.ut.DPUtils

class CCRewardProgressBar<CONFIG, T : ProgressController<CONFIG>> @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    /**
     * 时间进度控制器
     */
    private var progressController: T? = null
    /**
     * Invoked when the guide tip shown by onProgressComplete is tapped.
     */
    var onCompleteTipsClick: (() -> Unit)? = null

    // 音效播放器
    private val mPlayer = SoundPoolPlayer.create(context)

    // 封顶进度上的金币动画
    private val mTimerEndingAnimator by lazy {
        // Runs from 0 to 1 every 2 s and repeats until cancelled. Only the fraction is used, to
        // drive two drawable levels: the background level runs from 0 to 10000, turning the
        // RotateDrawable from 0 to 360 degrees. The foreground level is 10000 plus a sine wave of
        // ±2000, so the ScaleDrawable pulses between levels 8000 and 12000. For example, at
        // fraction 0.25 the rotation is 90 degrees and the level is 12000; at 0.75 the level is
        // 8000.
        ValueAnimator.ofInt(0, 1).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            val cycleInterpolator = CycleInterpolator(1f)
            addUpdateListener {
                endImage.background?.level = (it.animatedFraction * 10000).toInt()
                endImage.drawable?.level =
                    10000 + (cycleInterpolator.getInterpolation(it.animatedFraction) * 2000).toInt()
            }
        }
    }

    /**
     * Set from XML in initAttrs, default true. When false, the coin is kept gone and the
     * completion animation is skipped.
     */
    private var enableEndImage: Boolean = true

    private var enableRemainTime = true

    private var enableGuide = true

    private lateinit var timeProgressBar: TimeProgressBar<CONFIG, T>
    private lateinit var guideTipsText: AppCompatTextView
    private lateinit var endTipsText: AppCompatTextView
    private lateinit var endImage: AppCompatImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.reward_progressbar_layout, this, true)
        timeProgressBar = findViewById(R.id.time_progressbar)
        guideTipsText = findViewById(R.id.time_init_tips)
        endTipsText = findViewById(R.id.time_end_tips)
        endImage = findViewById(R.id.time_ending_coin)
        // A tap only forwards the claim to the controller; the result comes back later through
        // onClaimResult.
        endImage.setOnClickListener {
            progressController?.claimTimeProgressReward()
        }

        // Must run after the findViewById calls above, because it writes into those views.
        initAttrs(attributeSet)
    }


    private val dismissMaxTipRunnable = Runnable {
        endTipsText.setNotGone(false)
    }
    private val dismissGuideTipRunnable = Runnable {
        changeProgressGuideUI(false)
    }

    private fun initAttrs(attributeSet: AttributeSet?) {
        //利用系统Resource的方式获取attr
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.CCRewardProgressBar)
        // Unset attributes fall back to 0 for features, a height of 12dp and no end margin.
        timeProgressBar.features =
            typedArray.getInt(
                R.styleable.CCRewardProgressBar_progress_features, 0
            )

        // The cast relies on the inflated layout giving the bar margin-capable layout params.
        timeProgressBar.layoutParams =
            (timeProgressBar.layoutParams as MarginLayoutParams).also { params ->
                params.height = typedArray.getDimensionPixelSize(
                    R.styleable.CCRewardProgressBar_progressHeight,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics
                    ).toInt()
                )
                params.rightMargin = typedArray.getDimensionPixelSize(
                    R.styleable.CCRewardProgressBar_progressMarginEnd, 0
                )
            }

        // Without an endImageRes attribute, the default coin icon is used; onClaimResult restores
        // this same icon after a claim.
        endImage.setImageResource(
            typedArray.getResourceId(
                R.styleable.CCRewardProgressBar_endImageRes, R.drawable.icon_timer_ending_coin
            )
        )
        endTipsText.text =
            typedArray.getText(R.styleable.CCRewardProgressBar_endTipText)
        guideTipsText.text =
            typedArray.getText(R.styleable.CCRewardProgressBar_guideTipText)
        enableEndImage =
            typedArray.getBoolean(R.styleable.CCRewardProgressBar_progress_enable_end_image, true)
        enableRemainTime =
            typedArray.getBoolean(R.styleable.CCRewardProgressBar_progress_enable_remain_time, true)
        enableGuide =
            typedArray.getBoolean(R.styleable.CCRewardProgressBar_progress_enable_guide, true)
        // Recycled only after every attribute has been read, since the typed array is unusable
        // afterwards.
        typedArray.recycle()
    }

    /**
     * Stops any sound that is still playing before starting the new one. Any exception from the
     * player is printed and otherwise ignored, so a sound failure never interrupts the claim flow.
     */
    private fun playSound(resId: Int) {
        try {
            if (mPlayer.isPlaying) {
                mPlayer.stop()
            }
            mPlayer.play(resId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 通知获得金币
     */
    private fun showCoinToast(rewardNum: Int) {
        // Text has the form "+N <label>".
        val textBuilder = "+$rewardNum ${context.getString(R.string.ClapCoins)}"
        val ransomText = SpannableString(textBuilder)

        // The cash center is updated first, and the toast follows.
        CoinCashCenter.updateDiff(rewardNum, 0, "vote reward")
        // The span end of 2 plus the digit count colours the plus sign, the number and the
        // following space. For rewardNum 15, that is "+15 ", indices 0 to 3.
        ransomText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context, R.color.z_player_color_primary
                )
            ), 0, 2 + rewardNum.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ToastUtils.showVoteRewardToast(
            context, R.mipmap.icon_votes_coins, ransomText
        )
    }

    private fun showNotice() {
        // A popup is shown only when the request succeeds and returns an item. The random draw
        // picks 1 for values 6 to 10 of 0..10, which is 5 of 11 outcomes, and 0 otherwise.
        CommonApi.getNotify { success, item, _ ->
            if (success) {
                item?.let {
                    context?.let { ctx ->
                        GuideNotifyPop().show(
                            ctx, it, if ((0..10).random() > 5) 1 else 0,
                            4
                        )
                    }
                }
            }
        }
    }

    /**
     * 显示时间
     */
    @SuppressLint("SetTextI18n")
    private fun showRemainTime(remainTime: Long) {
        // Visibility comes from the controller's remaining time, not from the parameter, and with
        // no controller the bubble is hidden. The bubble background is created once and reused.
        endTipsText.visibility =
            if ((progressController?.getRemainTime() ?: 0L > 0L)) View.VISIBLE else View.GONE
        endTipsText.text = "${remainTime}s"
        if (endTipsText.background == null) {
            endTipsText.background = BubbleDrawable(
                Color.parseColor("#d4252525"), DPUtils.dp2px(4f), defaultPadding = Rect(5, 5, 5, 5)
            )
        }
    }


    /**
     * 注册时间进度控制
     *
     * @param controller 控制器
     */
    fun attachController(controller: T) {
        // The controller must be stored before startProgress, because showRemainTime reads it.
        // With a null config, the controller is stored but nothing is shown.
        progressController = controller
        timeProgressBar.attachController(controller)
        if (controller.getConfig() != null) {
            startProgress(progressController?.getRemainTime() ?: 0L)
            timeProgressBar.setProgress(controller.getProgress())
        }
    }

    /**
     * 展示完成进度，提示的UI
     */
    fun changeProgressGuideUI(
        visible: Boolean,
        guideTip: String = context.getString(R.string.You_can_collect_Clapcoins_once_the_progress_bar_is_full),
        @DrawableRes backgroundRes: Int = R.drawable.shape_68000000_corner_4
    ) {
        // A request to show the tip takes effect only while LoginUtils.shownProgressGuideHint is
        // true, while a request to hide it always passes. Every call that passes clears the flag,
        // so later show requests are ignored until something sets the flag again. An empty
        // guideTip keeps the current text.
        if (LoginUtils.shownProgressGuideHint || !visible) {
            if (guideTip.isNotEmpty()) {
                guideTipsText.text = guideTip
            }
            guideTipsText.setBackgroundResource(backgroundRes)
            guideTipsText.visibility = if (visible) {
                VISIBLE
            } else {
                GONE
            }
            LoginUtils.shownProgressGuideHint = false
        }
    }


    /**
     * 兑换结果回调，更新UI
     */
    fun onClaimResult(result: Boolean, isMax: Boolean, rewardNum: Int) {
        // On failure, only a network toast is shown, and the animation and state are left
        // untouched.
        if (result) {
            changeProgressGuideUI(false)

            showCoinToast(rewardNum)
            playSound(R.raw.add_coin_animate)
            mTimerEndingAnimator.cancel()

            // When capped, the bar stays in the completed max state and the notice appears 4.5 s
            // later. Otherwise the coin icon is restored and the controller and bar are reset, so
            // a new countdown can start.
            if (isMax) {
                onRewardTimeMax()
                //达到上限，延时展示通知
                endTipsText.postDelayed({
                    showNotice()
                }, 4500)
            } else {
                //重新获取时间
                if (enableEndImage) {
                    endImage.setImageResource(R.drawable.icon_timer_ending_coin)
                    endImage.background = null
                }
                progressController?.reset()
                timeProgressBar.reset()

            }

        } else {
            ToastUtils.showAccountToast(context, context.getString(R.string.Network_failed))
        }
    }

    override fun isInEditMode(): Boolean = true

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mTimerEndingAnimator.cancel()
        mPlayer.stop()
        mPlayer.destroy()
        removeCallbacks(dismissGuideTipRunnable)
        removeCallbacks(dismissMaxTipRunnable)
    }

    /**
     * 计时结束回调
     */
    fun onProgressComplete() {
        // Returns early when capped or when the animation is already running, so repeated
        // completion calls do not rebuild the drawables or restart it.
        if (progressController?.isMax == true) {
            return
        }
        if (mTimerEndingAnimator.isRunning) {
            return
        }

        timeProgressBar.setState(ProgressController.State.Completed)

        endImage.setNotGone(enableEndImage)
        if (enableEndImage) {
            endImage.run {
                val rotateDrawable = RotateDrawable().apply {
                    drawable = ContextCompat.getDrawable(
                        context, R.drawable.icon_timer_ending_background
                    )
                    fromDegrees = 0f
                    toDegrees = 360f
                    pivotX = 0.5f
                    pivotY = 0.5f
                }

                // Wraps the current image at full scale so the animator's level changes can pulse
                // it. onClaimResult later replaces it with a plain resource.
                val scaleDrawable =
                    ScaleDrawable(endImage.drawable, Gravity.CENTER, 1.0F, 1.0F)

                visibility = View.VISIBLE
                background = rotateDrawable
                setImageDrawable(scaleDrawable)
                mTimerEndingAnimator.start()
            }
        }
        if (enableGuide) {
            changeProgressGuideUI(
                true,
                context.getString(R.string.Play_video_to_get_clapcoins),
                R.drawable.shape_ffab00_corner_8
            )
            // The tip is hidden again 5 s after it is shown.
            guideTipsText.setOnClickListener {
                onCompleteTipsClick?.invoke()
            }

            postDelayed(
                dismissGuideTipRunnable, 5000
            )
        }
    }

    /**
     * 达到观看上限
     */
    fun onRewardTimeMax() {
        // 取消播放动画
        mTimerEndingAnimator.cancel()
        // Leaves the bar visible in the completed state and swaps the coin for the max image with
        // a 5 s explanation bubble, which dismissMaxTipRunnable then hides.
        timeProgressBar.setState(ProgressController.State.Completed)
        timeProgressBar.setNotGone(true)

        endImage.setNotGone(true)
        endImage.clearAnimation()
        endImage.background = null
        endImage.setImageResource(R.drawable.timer_text_max)
        endTipsText.text = context.getString(R.string.vote_times_end_tips)
        endTipsText.setBackgroundResource(R.drawable.timer_popup_bg)
        endTipsText.setNotGone(true)
        endTipsText.postDelayed(dismissMaxTipRunnable, TIME_OUT_TIPS_COMPLETED)

    }

    /**
     * 开始倒计时
     */
    fun startProgress(remainTime: Long) {
        // The remaining time is shown only when the attribute allows it; the coin's visibility
        // also follows its attribute.
        visibility = View.VISIBLE
        timeProgressBar.visibility = View.VISIBLE
        endImage.setNotGone(enableEndImage)
        if (enableRemainTime) {
            showRemainTime(remainTime)
        }
    }

    companion object {
        private const val TAG = "RewardProgressBar"

        /**
         * Delay in milliseconds before the max-reached bubble is hidden.
         */
        private const val TIME_OUT_TIPS_COMPLETED = 5000L
    }
}
