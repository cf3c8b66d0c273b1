/*
 * Runs a full-screen, five-step tutorial dialog that plays a guide video beside a timer progress
 * bar, stages a treasure-chest reward animation and then closes itself. Control moves through
 * startNextStepGuide, which runs the step matching mCurrStep and then increments it. Each step is
 * started by something different: an automatic play-button click, the shared timer's
 * refreshGuideView callback once the scaled time passes the reward point, a one-second delay, the
 * guideEnd animation callback, and a delayed handler message. Closing goes through
 * guideEndDisMiss, which updates login flags and calls the supplied listener before dismiss
 * releases the timer, bus and video view.
 */
package com.ixrazo.elvarix.widgets.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.timer.TimerMangerUtils
import com.ixrazo.baselibrary.utils.CcVideoGuideTimerUtils
import com.ixrazo.baselibrary.utils.GuideVideoFileUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.TimerAnimUtils
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout
import com.ixrazo.elvarix.R
import com.ixrazo.elvarix.utils.VideoGuideAnimationUtils
import kotlinx.android.synthetic.main.main_clip_video_guide_dialog.*

/**
 * @Description 制作新手视频教程
 */
class ClipVideoGuideDialog constructor(
    context: Context,
    private val listener: (() -> Unit)
) : Dialog(context, R.style.cc_video_guide_dialog_style), View.OnClickListener,
    CcVideoGuideTimerUtils.CcVideoGuideTimerListener, TimerAnimUtils.ParabolicAnimationListener {

    //宝箱区间
    private var SCREEN_PROGRESS_SEGMENT_NUMBER = 7
    //左右预留padding
    private val PADDING_LEFT_OR_RIGHT_VALUE: Int =
        SizeUtils.dp2px(context, 8f)
    //进度之间的各个分割线的宽度
    private val PROGRESS_DIVIDING_LINE_WIDTH: Int =
        SizeUtils.dp2px(context, 1f)

    //奖励刷新位置
    private var REWARD_CONFIGURATION_LOCATION = 2
    //奖励刷新的进度时间
    private var REWARD_CONFIGURATION_TIME = 0f

    //延迟结束引导弹窗
    private var DELAYED_CLOSURE_POP = 1012
    // A Handler built with no looper binds to the thread that constructs the dialog. It only
    // reacts to DELAYED_CLOSURE_POP, which the fifth step posts to close the guide two seconds
    // after its tag animation ends.
    private val mDisMissHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DELAYED_CLOSURE_POP -> {
                    //消失
                    guideEndDisMiss()
                }
            }
        }
    }

    // Step counter, starting at 1. startNextStepGuide runs the step for the current value and then
    // increments it, so each call advances exactly one step. Values above 5 match no branch but
    // still increment.
    private var mCurrStep = 1

    // setContentView must run first, because the synthetic view references used by the later calls
    // resolve against this layout. initData reads mTimerProgressBar to compute the reward time, so
    // it must follow setContentView.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_clip_video_guide_dialog)
        SensorUtils.addElementClickEvent("new_start")
        applyCompat()
        initData()
        setListener()
        initTaskPosition()
    }

    private fun applyCompat() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * 设置计时器进度以及各个步骤的数据
     */
    private fun initData() {
        //计算奖励刷新的时长
        REWARD_CONFIGURATION_TIME =MoneyFormatUtils.getCashFormatPointOne(REWARD_CONFIGURATION_LOCATION * mTimerProgressBar.getMax() / 7f).toFloat()
        //视频层置顶
        mGuideVideoView?.setZOrderOnTop(true)
        //开始第一步
        startNextStepGuide()
        //延迟一秒自动点击播放
        mGuideVideoView?.postDelayed({
            // The simulated click goes through onClick, which calls startNextStepGuide. By then
            // mCurrStep is 2, so this click starts the video step.
            mGuideVideoViewPlayBtn?.performClick()
        }, 1000)
    }

    /**
     * 添加各个宝箱引导布局 注意：不需要添加第一个位置的宝箱 总共有7个 增加一个margin偏移量即可
     */
    private fun addViewByIndex() {
        // Clearing the container first ensures that only one chest view exists. startFourthStep
        // later relies on that view being child 0.
        mRewardLayout?.removeAllViews()
        //宝箱之间的距离
        val boxDistance =
            (SizeUtils.getScreenWidth(context) - PADDING_LEFT_OR_RIGHT_VALUE * 2) / SCREEN_PROGRESS_SEGMENT_NUMBER
        // Example: a 1080 px screen at density 3 has a padding of 24 px, so boxDistance = (1080 -
        // 48) / 7 = 147 by integer division. With location 2, leftMargin = 24 + 294 - 3 = 315,
        // minus half the chest view's width.
        val coinLayoutParam = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // 左侧预留padding，减去宝箱宽度的一半和分割线宽度，就是边距了
        val leftMargin =
            PADDING_LEFT_OR_RIGHT_VALUE + boxDistance * REWARD_CONFIGURATION_LOCATION - TimerMangerUtils.TimerConstant.REWARD_FISH_CASH_VIEW_WIDTH / 2 - PROGRESS_DIVIDING_LINE_WIDTH
        coinLayoutParam.leftMargin = leftMargin
        val taskIncome =
            RewardControlsLayout(context = context, rewardStyle = "new_treasure_chest")
        taskIncome.layoutParams = coinLayoutParam
        mRewardLayout?.addView(taskIncome)
    }

    /**
     * 设置任务栏位置
     */
    private fun initTaskPosition() {
        // The task panel is 60 dp by 123 dp and pinned to the parent's bottom edge.
        val layoutParams = RelativeLayout.LayoutParams(
            SizeUtils.dp2px(context, 60f),
            SizeUtils.dp2px(context, 123f)
        )
        val offsetValue = SizeUtils.dp2px(context, 12f)
        // The left edge sits 24 dp left of the screen centre. For example, at 1080 px and density
        // 3 this is 540 - 72 = 468 px.
        layoutParams.leftMargin = (SizeUtils.getScreenWidth(context) / 2) - offsetValue * 2
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        mGuideVideoTaskLayout.layoutParams = layoutParams
    }

    private fun setListener() {
        // The timer and animation listeners are registered on shared objects. dismiss() stops the
        // timer and clears the timer listener, not the animation listener.
        CcVideoGuideTimerUtils.get().setTimerListener(this)
        mGuideVideoViewPlayBtn.setOnClickListener(this)
        TimerAnimUtils.setParabolicAnimationListener(this)
        // The skip button calls guideEndDisMiss directly through its own listener rather than
        // through the dialog's onClick.
        mSkipGuide?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                guideEndDisMiss()
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            //播放视频
            R.id.mGuideVideoViewPlayBtn -> {
                startNextStepGuide()
            }

            //跳过引导页
            R.id.mSkipGuide -> {
                guideEndDisMiss()
            }
        }
    }

    /**
     * 刷新视频引导界面
     */
    override fun refreshGuideView(totalTime: Float) {
        //当前的时间
        val currentCountDownTime = speed * totalTime
        // currentCountDownTime is the timer's total multiplied by speed. For example, if getMax()
        // returned 35, the reward time would be 2 * 35 / 7 = 10, so the bar keeps updating until
        // totalTime passes 5.
        if (currentCountDownTime <= REWARD_CONFIGURATION_TIME) {
            //进度条实时刷新
            mTimerProgressBar.setProgress(currentCountDownTime)
            //计时器进度条小手实时刷新
            indicationRemove(currentCountDownTime)
            mTimerClockView?.runningRotation()
        } else {
            // The timer is stopped before advancing, so no further callbacks reach this branch.
            // startNextStepGuide then runs step 3, which stops the video.
            CcVideoGuideTimerUtils.get().stopTime()
            startNextStepGuide()
        }
    }

    override fun refreshStartAppView(totalTime: Float) {
    }

    // Scales the timer's elapsed time in refreshGuideView, so the progress bar fills twice as fast
    // as the timer reports.
    private val speed = 2f

    // Leaving this empty means the back key does nothing. The guide closes only through skip or
    // the end of the final step.
    override fun onBackPressed() {
    }

    override fun dismiss() {
        // The cast requires the dialog's context to be a ContextWrapper. Its base context decides
        // whether the window can still be dismissed.
        val context = context as ContextWrapper
        val base = context.baseContext
        SensorUtils.addElementClickEvent("new_start_cancel")
        // Stopping the timer and removing this listener keep refreshGuideView from firing after
        // the dialog is gone.
        CcVideoGuideTimerUtils.get().stopTime()
        CcVideoGuideTimerUtils.get().removeTimerListener(this)
        Bus.unregister(this)
        if (mGuideVideoView != null) {
            mGuideVideoView.stopPlayback()
            mGuideVideoViewLayout.removeView(mGuideVideoView)
        }
        // super.dismiss runs only while the base Activity is neither destroyed nor finishing.
        // Cleanup above runs either way, and non-Activity bases always dismiss.
        if (base is Activity) {
            if (!base.isDestroyed && !base.isFinishing) {
                super.dismiss()
            }
        } else {
            super.dismiss()
        }
    }

    /**
     * 用于结束新手教程 播放界面关闭退出
     */
    fun guideEndDisMiss() {
        // Any exception thrown by the flag updates, the listener or dismiss is caught and ignored,
        // so a failure here never reaches the caller.
        try {
            LoginUtils.showCashOutGuide = false
            // Appends the current user id and a comma to the stored record, giving a
            // comma-separated list of users who finished or skipped the guide.
            LoginUtils.showCashOutLocalGuide =
                LoginUtils.showCashOutLocalGuide + LoginUtils.userId + ","
            //结束新手任务
            mDisMissHandler.removeMessages(DELAYED_CLOSURE_POP)
            // The listener runs before dismiss, while the dialog is still showing.
            listener.invoke()
            dismiss()
        } catch (e: Exception) {

        }
    }

    fun cancelAllTask() {
        // Removes only a pending auto-close message, which stops the delayed close from firing.
        // The dialog itself stays open.
        mDisMissHandler.removeMessages(DELAYED_CLOSURE_POP)
    }

    /**
     * 宝箱动画结束回调
     */
    override fun guideEnd(
        startPointView: RewardControlsLayout
    ) {
        //结束任务
        startPointView.setRewardCompleteAnim()
        //开始下一个步骤
        startNextStepGuide()
    }

    private fun indicationRemove(countDownTime: Float) {
        // Usable track width is the screen width minus 8 dp on each side, the same padding used
        // for the chest layout.
        val indicationRemoveLong =
            SizeUtils.getScreenWidth(context) - (SizeUtils.dp2px(context, 8f) * 2)
        val fraction = countDownTime * 1.0f / mTimerProgressBar.getMax()
        // The finger moves in proportion to the progress. For example, a countdown at half of
        // getMax() shifts it by half the usable width.
        val indicationRemoveInt = (indicationRemoveLong * fraction).toFloat()
        mGuideVideoFirstIndication.translationX = indicationRemoveInt
    }

    /**
     * 开始下一个步骤的引导,添加监听，执行完当前步骤的动画始能正常进行下一步骤的动画
     */
    private fun startNextStepGuide() {
        when (mCurrStep) {
            //第一步动画
            1 -> {
                startFirstStep()
            }
            //第二步动画
            2 -> {
                startSecondStep()
            }
            //第三步动画
            3 -> {
                startThirdStep()
            }
            //第四步动画
            4 -> {
                startFourthStep()
            }
            5 -> {
                startFifthStep()
            }
        }
        this.mCurrStep++
    }

    private fun startFirstStep() {
        //添加各个宝箱引导布局 注意：不需要添加第一个位置的宝箱
        addViewByIndex()
        //开始播放第一步引导动画
        VideoGuideAnimationUtils.guideAlphaInAnimation(
            mVideoGuideFirstStep,
            300
        )
    }

    /**
     * 第二个界面，自动播放视频，同步播放计时器，当计时器播放到奖励刷新的时候结束视频播放
     */
    private fun startSecondStep() {
        // Returning early skips the video step's visuals. The caller still increments mCurrStep.
        if (mGuideVideoView == null) {
            return
        }
        //显示手指的布局
        mGuideVideoFirstIndication.setVisible(true)
        //当前视频的覆盖引导布局需要消失掉
        mGuideVideoCoverLayout.setVisible(false)
        //播放引导视频
        val coverFile = GuideVideoFileUtils.getGuideVideoFile(context)
        // The video file is resolved from the context before playing. The timer starts right
        // after, so progress counts from the same moment.
        GuideVideoFileUtils.playVideo(
            coverFile,
            mGuideVideoView
        )
        //启动新手计时器 等待播放到奖励时机时停止
        CcVideoGuideTimerUtils.get().startTime()
        //切换新手引导文案
        VideoGuideAnimationUtils.guideAlphaSwitchAnimation(
            mVideoGuideFirstStep,
            mVideoGuideSecondStep,
            300
        )
        SensorUtils.addElementClickEvent("new_start_video")
    }

    /**
     * 第三个界面
     */
    private fun startThirdStep() {
        if (mGuideVideoView == null) {
            return
        }
        //记录引导完成情况
        NewVersionStatisticsUtils.general_guide_finish()
        // Playback is stopped and the view removed here, so dismiss later finds nothing more to
        // stop than the reference it checks.
        mGuideVideoView?.stopPlayback()
        mGuideVideoViewLayout.removeView(mGuideVideoView)
        //结束第二步引导动画
        VideoGuideAnimationUtils.guideAlphaOutAnimation(
            mGuideVideoFirstIndication,
            500,
            500
        )
        //一秒
        Handler().postDelayed({
            //开始下一步动画
            startNextStepGuide()
        }, 1000)
    }

    /**
     * 第四个界面
     */
    private fun startFourthStep() {
        // Assumes that step 1 has added exactly one RewardControlsLayout at index 0. Any other
        // child type would make this cast throw.
        val childAt = mRewardLayout.getChildAt(0) as RewardControlsLayout
        TimerAnimUtils.chestShakingGuideAnimation(
            context,
            childAt,
            mCCVideoGuideBezierContainer,
            false
        )
        // The task-end panel fades in while the chest animation runs. The next step waits for the
        // guideEnd callback.
        VideoGuideAnimationUtils.guideAlphaInAnimation(mGuideVideoTaskEndLayout, 500)
    }

    /**
     *  动画
     */
    private fun startFifthStep() {
        // The remaining transitions and the delayed close start only after the tag animation
        // reports its end through the listener.
        VideoGuideAnimationUtils.tagGuideAnimation(
            mRewardsNumTag,
            500,
            object : VideoGuideAnimationUtils.TagGuideAnimationListener {
                override fun tagGuideAnimationEnd() {
                    //切换新手引导文案
                    VideoGuideAnimationUtils.guideAlphaSwitchAnimation(
                        mVideoGuideSecondStep,
                        mVideoGuideThreeStep,
                        500
                    )
                    //切换新手时钟引导
                    VideoGuideAnimationUtils.guideAlphaSwitchAnimation(
                        mGuideVideoRewardLayout,
                        mGuideVideoLastIndication,
                        500
                    )
                    //隐藏进度条
                    VideoGuideAnimationUtils.guideAlphaOutAnimation(
                        mTimerProgressBarLayout,
                        500
                    )
                    //延迟两秒结束该任务
                    mDisMissHandler.sendEmptyMessageDelayed(
                        DELAYED_CLOSURE_POP,
                        2000

                    )
                }
            })
    }

    /**
     * 左右往复的位移动画
     */
    private fun startCompatibleAnimation(view: View) {
        //左右移动，无限重复
        val animatorMove = ObjectAnimator.ofFloat(view, "translationX", 0f, 100f, 0f)
        // One cycle moves 0 to 100 px and back in 1000 ms. INFINITE repeat keeps it running until
        // the animator is cancelled.
        animatorMove.duration = 1000
        animatorMove.interpolator = AccelerateDecelerateInterpolator()
        animatorMove.repeatCount = ValueAnimator.INFINITE
        animatorMove.start()
    }

    /**
     * 开始适配lottie的动画,区分是否支持lottie动画
     */
    private fun startLottieAnimation() {
        // On API level 24 exactly, the Lottie view is hidden and the default guide button keeps
        // its current visibility. All other levels use the Lottie tap animation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            //隐藏lottie动画
            mGuideVideoClickLottie?.setVisible(false)
            return
        }
        //显示手指触摸lottie动画
        mGuideVideoClickLottie?.setVisible(true)
        //默认动画引导隐藏掉
        mGuideVideoViewGuideBtn?.setVisible(false)
        //设置手指触摸动画的图片资源
        mGuideVideoClickLottie?.imageAssetsFolder = "images/cc_guide_video_click"
        //设置手指触摸lottie JSON数据
        mGuideVideoClickLottie?.setAnimation("cc_guide_video_click/cc_guide_video_click_tap.json")
        //无限重复执行
        mGuideVideoClickLottie?.repeatCount = ValueAnimator.INFINITE
        //开始执行
        mGuideVideoClickLottie?.playAnimation()
    }

    /**
     * 结束适配lottie的动画,区分是否支持lottie动画
     */
    private fun endLottieAnimation() {
        // Mirrors startLottieAnimation: API level 24 never showed the Lottie view, so there is
        // nothing to stop.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            return
        }
        //停止引导动画
        if (mGuideVideoClickLottie.isAnimating) {
            // Clearing runs only while the animation is active. The view is hidden afterwards in
            // every case except API level 24.
            mGuideVideoClickLottie?.clearAnimation()
        }
        //隐藏lottie动画
        mGuideVideoClickLottie?.setVisible(false)
    }
}
