/*
 * A RelativeLayout that inflates a reward layout, shows a chest image chosen by rewardStyle, and
 * fades between running, pausing and paused looks once a reward has been received.
 * mCurrRewardStatus gates the public calls: pausingState and runningState do nothing until
 * setRewardComplete or setRewardCompleteAnim moves it from NO_AWARDS to RECEIVE_AWARDS, and each
 * of those two acts only while it is still NO_AWARDS. The running-to-paused fades record their
 * last alpha, so that the paused-to-running set, rebuilt in runningState, resumes from wherever
 * the fade was cut off.
 */
package com.ixrazo.baselibrary.widgets.timer

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.timer.TimerMangerUtils.TimerConstant

/**
 * The only constructor needs rewardStyle, which has no default, so no (Context, AttributeSet)
 * overload exists and this view can only be created in code.
 */
@SuppressLint("ViewConstructor")
class RewardControlsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val rewardStyle: String
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Each lazy lookup resolves on first access, which happens in init after inflate has added the
     * children.
     */
    private val mRewardCompleteLayout by lazy {
        findViewById<RelativeLayout>(R.id.mRewardCompleteLayout)
    }
    private val mRunningRewardLogo by lazy {
        findViewById<AppCompatImageView>(R.id.mRunningRewardLogo)
    }
    private val mPausedRewardLayout by lazy {
        findViewById<RelativeLayout>(R.id.mPausedRewardLayout)
    }
    private val mRewardImage by lazy {
        findViewById<AppCompatImageView>(R.id.mRewardImage)
    }

    init {
        // Inflating into this view attaches the layout's children, so the lazy findViewById
        // lookups below can find them.
        inflate(context, R.layout.common_progress_bar_reward_large_style_layout, this)

        // For example "silver_treasure_chest" shows the silver chest. DEFAULT_TREASURE_CHEST and
        // every REWARD_STYLE_* value fall to the else image.
        when (rewardStyle) {
            NEW_TREASURE_CHEST -> {
                mRewardImage.setImageResource(R.mipmap.ic_store_legend_chest_pic)
            }
            SILVER_TREASURE_CHEST -> {
                mRewardImage.setImageResource(R.mipmap.ic_head_chest_silver_img)
            }
            COPPER_TREASURE_CHEST -> {
                mRewardImage.setImageResource(R.mipmap.ic_head_chest_copper_img)
            }
            GOLD_TREASURE_CHEST -> {
                mRewardImage.setImageResource(R.mipmap.ic_head_chest_gold_img)
            }
            else -> {
                mRewardImage.setImageResource(R.mipmap.ic_timer_coins_box_gold)
            }
        }
        // Both animators are built here so the lateinit fields exist before any public method
        // calls isRunning or cancel on them.
        initRunningToPausedAnimation()
        setPausedToRunningAnimation()
    }

    /**
     * Values held in mCurrRewardStatus. The shown code only ever moves it from NO_AWARDS to
     * RECEIVE_AWARDS, never back.
     */
    class RewardStatus {
        companion object {
            const val NO_AWARDS = 0 // 未领励
            const val RECEIVE_AWARDS = 1 // 领取奖励
        }
    }

    //当前奖励状态
    private var mCurrRewardStatus: Int = RewardStatus.NO_AWARDS

    //课时状态切换标识符
    private var mCurrState: String = TimerConstant.paused
    /**
     * Fade-in duration in milliseconds for the complete layout.
     */
    private val animationSwitchingTime = 240L
    private lateinit var animationSwitching: AnimatorSet //状态动画切换
    /**
     * A new set is built on each call; setRewardCompleteAnim calls it at most once because it
     * flips the status first.
     */
    private fun animationSwitching() {
        animationSwitching = AnimatorSet()
        val rewardCompleteAnimatorSet = ObjectAnimator
            .ofFloat(mRewardCompleteLayout, "alpha", 0f, 1f)
        animationSwitching.apply {
            duration = animationSwitchingTime
            interpolator = AccelerateInterpolator()
            play(rewardCompleteAnimatorSet)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    setCompleteState()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    // Shows the complete layout at alpha 0 before the first frame, so it cannot
                    // appear at full opacity and then fade.
                    setCompleteInit() //设置初始状态  防止闪动
                }
            })
        }
        animationSwitching.start()
    }

    //*************************************************************************************************
    //运营 -> 预定 进和出动效
    private lateinit var running2PausedOutAnimator: ObjectAnimator //透明通道 1->0
    /**
     * Last animated alpha of the running logo, later used as the start value of the recovery fade.
     * For example, if the fade is cut off at 0.4, recovery animates the logo from 0.4 to 1.
     */
    private var running2PausedOutAlpha = 0f
    private lateinit var running2PausedInAnimator: ObjectAnimator //透明通道 0->1
    private var running2PausedInAlpha = 0f
    private fun initRunningToPausedAnimation() {
        running2PausedOutAnimator = ObjectAnimator
            .ofFloat(mRunningRewardLogo, "alpha", 1f, 0f)//透明通道 1->0
        running2PausedOutAnimator.interpolator = AccelerateInterpolator()
        running2PausedOutAnimator.addUpdateListener {
            // animatedValue is typed Any, so it is turned into a Float by way of its string form.
            running2PausedOutAlpha = it.animatedValue.toString().toFloat()
        }
        running2PausedInAnimator = ObjectAnimator
            .ofFloat(mPausedRewardLayout, "alpha", 0f, 1f)  //透明通道 0->1
        running2PausedInAnimator.interpolator = AccelerateInterpolator()
        running2PausedInAnimator.addUpdateListener {
            running2PausedInAlpha = it.animatedValue.toString().toFloat()
        }
    }

    //运营 -> 预定 动效 取消
    private fun running2PausedAnimatorEnd() {
        // Cancelling leaves each view at its current alpha, which matches the values the update
        // listeners last recorded.
        running2PausedOutAnimator.cancel()
        running2PausedInAnimator.cancel()
    }

    /** 预定 运动开始切换 */
    private fun running2PausedAnimatorStart() {
        // Both fades share pausing_time, so the logo fading out and the paused layout fading in
        // stay in step.
        running2PausedOutAnimator.duration = TimerConstant.pausing_time
        running2PausedOutAnimator.start()
        running2PausedInAnimator.duration = TimerConstant.pausing_time
        running2PausedInAnimator.start()
    }
//*************************************************************************************************

    /**
     * 完成动画初始化
     * 设置： 运营Logo 完成布局 显示 暂停布局 隐藏
     */
    private fun setCompleteInit() { //设置初始状态
        // As the comments in this file pair them, true passed to setNotGone shows a view and false
        // hides it.
        setNotGone(mPausedRewardLayout, false)
        setNotGone(mRunningRewardLogo, true)
        setNotGone(mRewardCompleteLayout, true)
        mRewardCompleteLayout.alpha = 0.0f
    }

    private fun setCompleteState() { //设置完成动画后的状态
        setNotGone(mPausedRewardLayout, false)
        setNotGone(mRewardImage, false)
        setNotGone(mRewardCompleteLayout, true)
        mRewardCompleteLayout.alpha = 1.0f
    }

    //*************************************************************************************************
    private lateinit var pausedToRunningAnimator: AnimatorSet
    /**
     * ofFloat captures its start values when called, so runningState rebuilds this set after
     * cancelling the fades; reusing an old set would start from stale alphas.
     */
    private fun setPausedToRunningAnimation() {
        pausedToRunningAnimator = AnimatorSet()
        val runningAnimatorSet = ObjectAnimator
            .ofFloat(mRunningRewardLogo, "alpha", running2PausedOutAlpha, 1f)
        val pausedAnimatorSet = ObjectAnimator
            .ofFloat(mPausedRewardLayout, "alpha", running2PausedInAlpha, 0f)
        pausedToRunningAnimator.apply {
            duration = TimerConstant.recovery_time
            interpolator = AccelerateInterpolator()
            playTogether(pausedAnimatorSet, runningAnimatorSet)
            addListener(object : Animator.AnimatorListener {
                // Leaves the logo shown and the paused layout hidden. Both views end at the alphas
                // the animators set, 1 and 0.
                override fun onAnimationEnd(animation: Animator) {
                    setNotGone(mRunningRewardLogo, true)
                    setNotGone(mPausedRewardLayout, false)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    setNotGone(mRunningRewardLogo, true)// 恢复动效前 运营Logo 显示
                    // Sets both alphas to the captured start values before the first frame, so
                    // neither view jumps.
                    mRunningRewardLogo.alpha = running2PausedOutAlpha

                    setNotGone(mPausedRewardLayout, true) //暂停布局 显示
                    mPausedRewardLayout.alpha = running2PausedInAlpha
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }
    //*************************************************************************************************

    /** 设置上课-恢复预定的状态 */
    private fun setRewardState(state: String) {
        mCurrState = state
        when (state) {
            TimerConstant.running -> { //运营状态  运营Logo 显示 暂停布局 隐藏
                setNotGone(mRunningRewardLogo, true)
                mRunningRewardLogo.alpha = 1f
                setNotGone(mPausedRewardLayout, false)
            }
            // Only shows the paused layout; its alpha is left to running2PausedInAnimator, which
            // pausingState starts right after.
            TimerConstant.pausing -> { // 暂停布局 显示
                setNotGone(mPausedRewardLayout, true)
            }
            TimerConstant.paused -> { // 运营Logo 隐藏 暂停布局 显示
                setNotGone(mRunningRewardLogo, false)
                setNotGone(mPausedRewardLayout, true)
                mPausedRewardLayout.alpha = 1f
            }
        }
    }

    /** 隐藏奖励图片 */
    fun getRewardImageView() {
        // Hides the chest image and returns nothing.
        setNotGone(mRewardImage, false)
    }

    /** 设置预定雏形 */
    fun pausedState() {
        // Cancels any fade still running first, so it cannot overwrite the alpha of 1 that paused
        // sets.
        running2PausedAnimatorEnd()
        setRewardState(TimerConstant.paused)
    }

    //设置预定 之前存在奖励 才启动预定动画进动画
    fun pausingState(){
        if (mCurrRewardStatus == RewardStatus.RECEIVE_AWARDS) {
            // A second call while the fade runs does not restart it. Cancelling recovery stops two
            // animators from driving the same alpha properties.
            if (!running2PausedOutAnimator.isRunning) {
                pausedToRunningAnimator.cancel()
                setRewardState(TimerConstant.pausing)
                running2PausedAnimatorStart()
            }
        }
    }

    // 运营  根据当前是否存在奖励  改变状态  和动画处理
    // 是否奖励存在 或者 不存在
    // 存在奖励
    //      （动画是否结束）结束
    //      （动效是否运行）运行
    fun runningState() {
        if (mCurrRewardStatus == RewardStatus.RECEIVE_AWARDS) {//如果是存在宝箱的时候
            // If the fade is running, it is cancelled and recovery starts from the recorded
            // alphas. If recovery itself is running, nothing is done and it is left to finish.
            // Otherwise the views snap to the running look.
            if (running2PausedOutAnimator.isRunning) {
                running2PausedAnimatorEnd()
                setPausedToRunningAnimation()//恢复动画初始设置
                pausedToRunningAnimator.start()//启动动效
            } else {
                if (!pausedToRunningAnimator.isRunning) {
                    setRewardState(TimerConstant.running)//设置上课状态
                }
            }
        }
    }


    //打开宝箱
    fun setRewardBoxOpen() {
        // Only before any reward is received: swaps in the open chest image and hides the complete
        // layout.
        if (mCurrRewardStatus == RewardStatus.NO_AWARDS) {
            setNotGone(mRewardImage, true)
            setNotGone(mRewardCompleteLayout, false)
            mRewardImage.setImageResource(R.mipmap.ic_timer_coins_open_box_gold)
        }
    }

    //设置完成状态
    fun setRewardComplete(state: String) {
        // Takes effect at most once. For example, pausing or paused hides the logo and shows the
        // paused layout; a state that matches no branch leaves both views unchanged.
        if (mCurrRewardStatus == RewardStatus.NO_AWARDS) {
            mCurrRewardStatus = RewardStatus.RECEIVE_AWARDS
            setNotGone(mRewardImage, false)
            setNotGone(mRewardCompleteLayout, true)
            when (state) {
                TimerConstant.running -> {
                    setNotGone(mRunningRewardLogo, true)
                    setNotGone(mPausedRewardLayout, false)
                    mRunningRewardLogo.alpha = 1f
                }
                TimerConstant.pausing -> {
                    setNotGone(mPausedRewardLayout, true)
                    setNotGone(mRunningRewardLogo, false)
                }
                TimerConstant.paused -> {
                    setNotGone(mPausedRewardLayout, true)
                    setNotGone(mRunningRewardLogo, false)
                }
            }
        }
    }

    //设置完成动画  开启动画
    fun setRewardCompleteAnim() {
        // Animated counterpart of setRewardComplete. The status flips before the fade, so later
        // calls to either method are ignored.
        if (mCurrRewardStatus == RewardStatus.NO_AWARDS) {
            mCurrRewardStatus = RewardStatus.RECEIVE_AWARDS
            animationSwitching()
        }
    }

    /**
     * Only the four *_TREASURE_CHEST values other than DEFAULT_TREASURE_CHEST are matched in init;
     * the rest take the default image.
     */
    companion object {
        const val COPPER_TREASURE_CHEST = "copper_treasure_chest"
        const val DEFAULT_TREASURE_CHEST = "default_treasure_chest"
        const val GOLD_TREASURE_CHEST = "gold_treasure_chest"
        const val NEW_TREASURE_CHEST = "new_treasure_chest"
        const val REWARD_STYLE_CASH = "cash"
        const val REWARD_STYLE_FISH = "fish"
        const val REWARD_STYLE_GOLD_COINS = "gold"
        const val REWARD_STYLE_PEARL = "pearl"
        const val SILVER_TREASURE_CHEST = "silver_treasure_chest"
    }
}
