/*
 * Draws a segmented reward timer. One screen of progress is split into seven equal segments of the
 * current screen's interval time, with a reward chest placed at the segment boundary where each
 * reward's time falls and a countdown label pointing to the next reward. setProgressConfig must be
 * called first: it picks the current screen from the elapsed time and calls setRewardList, which
 * filters the config rewards into that screen and builds the chests through addViewByIndex. The
 * host then passes the total elapsed time to setTimerProgress, which fires TimerViewListener
 * callbacks at reward points and at the screen end, and advances the view through
 * receiveAwardsEnd. setTimerState switches the chest, clock, overlay and bar visuals between
 * running, pausing and paused, fading the bar color with two ArgbEvaluator animators.
 */
package com.ixrazo.baselibrary.timer.review

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.data.protocol.TimerReward
import com.ixrazo.baselibrary.timer.TimerMangerUtils.TimerConstant
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout
import com.ixrazo.baselibrary.widgets.timer.TimerClockView
import com.ixrazo.baselibrary.widgets.timer.TimerPausingOverburdenView
import com.ixrazo.baselibrary.widgets.timer.TimerProgressBar

import java.math.BigDecimal

/**
 * Child views are looked up by id on every call, so nothing is cached between calls.
 */
class ReViewTimerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    //单屏分段数
    private val SCREEN_PROGRESS_SEGMENT_NUMBER = 7

    //单屏时长
    private var mCurrScreenProgressTotalTime = 0

    //单屏间隔时长
    private var mCurrScreenIntervalTime = 0

    //已过屏总时长
    private var mPassedScreenTotalTime = 0

    //首屏计时
    private var mFirstTotalTime = 0

    //屏序号
    private var mPassedScreenNum = 0

    //屏最大序号
    private var mScreenLastIndex = 0

    /**
     * 拉起任务计时器界面参数
     */
    private lateinit var mTimerInfoBean: TimerInfoBean

    /**
     * 奖励list数据
     */
    private lateinit var mTimerRewardList: MutableList<TimerReward>

    /**
     * 奖励view
     */
    private lateinit var mRewardViewList: MutableList<RewardControlsLayout>

    /**
     * 当前奖励点索引
     */
    private var mCurrRewardIndex: Int = 0

    /**
     * 当前计时器状态
     */
    private var mState = TimerConstant.paused

    /**
     * 计数器动画
     */
    private lateinit var colorAnimator: ValueAnimator

    /**
     * 计时中颜色
     */
    private val COLOR_RUNNING = -89329

    /**
     * 暂停计时器颜色
     */
    private val COLOR_PAUSED = -10696198

    /**
     * 动画结束判断
     */
    private var isCompleteAnimator: Boolean = false

    /**
     * 当前颜色
     */
    private var mCurrColor = COLOR_PAUSED

    //进度条左右边距
    private val PADDING_LEFT_OR_RIGHT_VALUE = SizeUtils.dp2px(context, 8.0f)

    //最后一个宝箱右侧偏移
    private val BOX_PADDING_RIGHT_VALUE = SizeUtils.dp2px(context, 6.0f)

    //进度分割线宽度
    private val PROGRESS_DIVIDING_LINE_WIDTH = SizeUtils.dp2px(context, 1.0f)

    //倒计时文字框下沉高度
    private val TEXT_BOX_HIDDEN_HEIGHT = SizeUtils.dp2px(context, 2.0f)

    /**
     * 恢复动画
     */
    private lateinit var recoveryColorAnimator: ValueAnimator

    /**
     * ui消息监听
     */
    interface TimerViewListener {
        /**
         * Called first when a reward point or the screen end is reached, with the current reward's
         * chest view; toggleScreen is true only when the screen's full progress was reached.
         */
        fun startAnimation(startPointView: RewardControlsLayout, toggleScreen: Boolean)
        /**
         * Called right after startAnimation with the config version, the info bean's day and
         * activeDay, and the current reward's time, type and specific flag; receiveAwardsEnd is
         * the entry point that advances the view afterwards.
         */
        fun readingObtainReward(
            version: Int,
            day: String,
            rewardTime: Int,
            rewardType: String,
            activeDay: Int,
            specific: Boolean,
            startPointView: RewardControlsLayout,
            toggleScreen: Boolean
        )

        /**
         * Called from setTimerProgress at segment boundaries that are not the current reward's
         * point, passing the info bean's day.
         */
        fun readRefreshTime(day: String)
    }

    /**
     * Selects which pair of LoginUtils times initGetTotalTime adds up; styles other than the two
     * checked there give a total of 0.
     */
    private var mTimerViewStyle = TimerConstant.STYLE_VIDEO_LIST


    init {
        // Inflation comes first because every later step, including the animators' update
        // listeners, looks up child views by id in this layout.
        inflate(context, R.layout.common_review_timer_epoxy_view, this)
        initData()
        initColorAnimator()
        // Built once here so setTimerState can test isRunning on it before any running state; it
        // starts from mCurrColor, which is COLOR_PAUSED at this point.
        recoveryColorAnimator()
    }


    /**
     * Rebuilds one chest per reward in mTimerRewardList; with isInit it also picks
     * mCurrRewardIndex as the first reward whose time is above the elapsed total and marks every
     * earlier chest complete.
     */
    private fun addViewByIndex(isInit: Boolean) {
        mRewardViewList.clear()
        val mReViewRewardLayout =
            this@ReViewTimerView.findViewById<FrameLayout>(R.id.mReViewRewardLayout)

        // Usable bar width split into seven segments by integer division; for a 1080 px screen and
        // 24 px side padding this is (1080 - 48) / 7 = 147.
        val segmentLength =
            (SizeUtils.getScreenWidth(getContext()) - PADDING_LEFT_OR_RIGHT_VALUE * 2) / SCREEN_PROGRESS_SEGMENT_NUMBER

        // Clearing both the frame and mRewardViewList keeps the view indexes aligned with the
        // mTimerRewardList indexes, which the other methods rely on.
        this@ReViewTimerView.findViewById<FrameLayout>(R.id.mReViewRewardLayout).removeAllViews()

        var isFlag = false

        for ((index, rewardBean) in mTimerRewardList.withIndex()) {
            //reward width是计算间距的间距
            val rewardViewWidth = TimerConstant.REWARD_TREASURE_CHEST_VIEW_WIDTH
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A reward at position 7 sits at the right end of the bar, so it is shifted further
            // left by BOX_PADDING_RIGHT_VALUE.
            if (rewardBean.position == SCREEN_PROGRESS_SEGMENT_NUMBER) {
                // Centers the chest on its segment boundary: with a 147 px segment and position 3,
                // the left edge is 24 + 441, minus half the chest width and the line width.
                lp.leftMargin =
                    PADDING_LEFT_OR_RIGHT_VALUE + segmentLength * rewardBean.position - rewardViewWidth / 2 - PROGRESS_DIVIDING_LINE_WIDTH - BOX_PADDING_RIGHT_VALUE
            } else
                lp.leftMargin =
                    PADDING_LEFT_OR_RIGHT_VALUE + segmentLength * rewardBean.position - rewardViewWidth / 2 - PROGRESS_DIVIDING_LINE_WIDTH
            var mRewardTreasureChestView =
                RewardControlsLayout(context, null, 0, rewardBean.rewardType)
            mRewardTreasureChestView.layoutParams = lp

            //初始化计算第一个奖励点
            if (isInit) {
                // Recomputed for each reward from LoginUtils, using the style stored by
                // setProgressConfig.
                val reTotalTime = initGetTotalTime()
                if (rewardBean.time > reTotalTime) {
                    // isFlag keeps only the first reward not yet reached as the current one; if no
                    // reward is above the total, mCurrRewardIndex keeps its earlier value.
                    if (!isFlag) {
                        mCurrRewardIndex = index
                        isFlag = true
                    }
                } else {
                    // Rewards at or below the elapsed total are drawn as already complete in the
                    // current state.
                    mRewardTreasureChestView.setRewardComplete(mState)
                }
            }
            mReViewRewardLayout.addView(mRewardTreasureChestView)
            mRewardViewList.add(mRewardTreasureChestView)
        }

        // Runs after the chests are added, because it reads the current chest's window position.
        refreshCountDownPosition()
    }


    /**
     * Builds the widest countdown text for the current reward: the span from the previous reward's
     * point, or from the screen start for the first reward. With interval 20 and positions 2 then
     * 5, this is 100 - 40 = 60, giving "60s".
     */
    private fun countTextMax(): String {
        val cur = mTimerRewardList[mCurrRewardIndex].position * mCurrScreenIntervalTime
        val pre =
            if (mCurrRewardIndex == 0) 0 else mTimerRewardList[mCurrRewardIndex - 1].position * mCurrScreenIntervalTime
        return timeFormat(cur - pre)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        //初始化奖励list
        mTimerRewardList = mutableListOf<TimerReward>()
        mRewardViewList = mutableListOf<RewardControlsLayout>()
    }


    /**
     * 获取全部时长
     */
    private fun initGetTotalTime(): Int {
        // STYLE_VIDEO_FUNNY_NOT sums the reArticleTime and reVideoTime fields, and
        // STYLE_VIDEO_LIST sums the getter pair; the result is compared directly with screen
        // interval times.
        if (mTimerViewStyle == TimerConstant.STYLE_VIDEO_FUNNY_NOT) {
            return LoginUtils.reArticleTime + LoginUtils.reVideoTime
        } else if (mTimerViewStyle == TimerConstant.STYLE_VIDEO_LIST) {
            return LoginUtils.getArticleTime() + LoginUtils.getVideoTime()
        }
        return 0
    }

    /**
     * reward views 是否存在有效数据
     */
    private fun isRefreshNext(): Boolean {
        // True while mCurrRewardIndex still points at a reward of this screen; a screen with no
        // rewards gives false, which blocks every listener call and countdown update in
        // setTimerProgress.
        return if (mTimerRewardList.isNotEmpty() && mCurrRewardIndex <= mTimerRewardList.lastIndex)
            true
        else false
    }


    /**
     * reward action 是否存在有效数据
     */
    private fun isRewardNext(): Boolean {
        // Stricter than isRefreshNext: true only when a later chest exists, so setNextReward never
        // moves the index past the last chest.
        return if (mRewardViewList.isNotEmpty() && mCurrRewardIndex < mRewardViewList.lastIndex)
            true
        else false
    }

    /**
     * 获取奖励点数据
     */
    private fun getRewardListData(): List<TimerReward> {
        //当前计时时间
        val totalTime = mPassedScreenTotalTime + mCurrScreenProgressTotalTime
        //总数据
        val rewardArr = mTimerInfoBean.config!!.timerReward!!
        // Keeps only this screen's rewards, with times from passedTotal + 1 up to passedTotal +
        // screen length inclusive; with 70 already passed and a 140 screen, times 71 through 210
        // qualify.
        val realList = mutableListOf<TimerReward>()
        rewardArr.forEach {
            val b =
                mPassedScreenTotalTime + 1 <= it.time && totalTime >= it.time
            if (b) {
                realList.add(it)
            }
        }
        // The returned items are the same objects held in the config, so setRewardList writes
        // position into them directly.
        return realList
    }

    /**
     * 执行动画
     */
    private fun getRewardAndAnimation(toggleScreen: Boolean) {
        //如果有激励则播放动画
        mListener?.startAnimation(mRewardViewList[mCurrRewardIndex], toggleScreen)

        //执行奖励任务
        mListener?.readingObtainReward(
            mTimerInfoBean.config!!.version,
            mTimerInfoBean.day,
            mTimerRewardList[mCurrRewardIndex].time,
            mTimerRewardList[mCurrRewardIndex].rewardType,
            //活跃度
            mTimerInfoBean.activeDay,
            mTimerRewardList[mCurrRewardIndex].specific,
            mRewardViewList[mCurrRewardIndex],
            toggleScreen
        )
    }

    /**
     * 刷新倒数文字显示位置
     */
    private fun refreshCountDownPosition() {
        // Places the countdown box over the current chest; the box width comes from the template
        // text, so it is known only after the next layout pass.
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The constants are used as they stand: the logo width gives the bottom offset, and the
        // logo height gives the value halved when centering the box.
        val bottomMargin = TimerConstant.REWARD_TREASURE_CHEST_LOGO_WIDTH
        val rightMargin = TimerConstant.REWARD_TREASURE_CHEST_LOGO_HEIGHT
        // Setting the widest text in the template triggers the layout whose bounds the listener
        // below reads.
        findViewById<AppCompatTextView>(R.id.mReViewCountDownTextTemplate).setText(countTextMax())
        findViewById<AppCompatTextView>(R.id.mReViewCountDownTextTemplate).addOnLayoutChangeListener(object :
            OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The measured template width plus one side padding becomes the box width.
                val textWidth = right - left + PADDING_LEFT_OR_RIGHT_VALUE
                // Deferred to the chest view's message queue so that the chest's window position
                // is read after the current pass.
                mRewardViewList[mCurrRewardIndex].post(object : Runnable {
                    override fun run() {
                        val rewardLoc = IntArray(2)
                        // Window x of the chest; the non-last case centers the box on it by
                        // subtracting half the box width and adding half of rightMargin.
                        mRewardViewList[mCurrRewardIndex].getLocationInWindow(
                            rewardLoc
                        )
                        params.width = textWidth
                        // The last reward's box is pinned to the parent's end instead of using a
                        // left margin.
                        if (mCurrRewardIndex == mTimerRewardList.lastIndex) {
                            params.addRule(ALIGN_PARENT_END)
                        } else
                            params.leftMargin = rewardLoc[0] - (textWidth / 2 - rightMargin / 2)
                        // TEXT_BOX_HIDDEN_HEIGHT lowers the box slightly toward the chests.
                        params.bottomMargin = bottomMargin - TEXT_BOX_HIDDEN_HEIGHT
                        params.addRule(ALIGN_PARENT_BOTTOM)
                        val mCountDownLayout =
                            this@ReViewTimerView.findViewById<LinearLayout>(R.id.mReViewCountDownLayout)
                        mCountDownLayout.layoutParams = params
                    }
                })
                // Removed after its first call so each refresh places the box once; every call of
                // refreshCountDownPosition adds a new listener.
                this@ReViewTimerView.findViewById<AppCompatTextView>(R.id.mReViewCountDownTextTemplate)
                    .removeOnLayoutChangeListener(this)
            }
        })
    }

    /**
     * 左下 刷新倒计时文字
     */
    private fun refreshCountDownText(currTime: Int) {
        // Seconds left to the current reward point in this screen; with position 3, interval 20
        // and currTime 45 this is 60 - 45 = 15, shown as "15s".
        val countDown =
            mTimerRewardList[mCurrRewardIndex].position * mCurrScreenIntervalTime - currTime

        // The box is hidden at time 0 and at or after the reward point, so only a positive
        // countdown is shown.
        if (countDown != 0 && currTime != 0 && countDown > 0)
            if (mCurrRewardIndex <= mRewardViewList.lastIndex) {
                val mCountDownLayout =
                    this@ReViewTimerView.findViewById<LinearLayout>(R.id.mReViewCountDownLayout)
                mCountDownLayout.visibility = VISIBLE
                findViewById<AppCompatTextView>(R.id.mReViewCountDownText).setText(
                    timeFormat(
                        countDown
                    )
                )
            } else {
                val mCountDownLayout =
                    this@ReViewTimerView.findViewById<LinearLayout>(R.id.mReViewCountDownLayout)
                mCountDownLayout.visibility = INVISIBLE
            }
        else {
            val mCountDownLayout =
                this@ReViewTimerView.findViewById<LinearLayout>(R.id.mReViewCountDownLayout)
            mCountDownLayout.visibility = INVISIBLE
        }
    }


    /**
     * 时间格式化
     */
    private fun timeFormat(time: Int): String {
        val text: String
        // Values up to 60 show seconds only, so 60 gives "60s"; larger values show minutes and the
        // remaining seconds, so 125 gives "2m 5s".
        if (time <= 60) {
            text = "${time}s"
        } else {
            val minute = time / 60
            text = "${minute}m ${time - minute * 60}s"
        }
        return text
    }

    /**
     * 设置时间进度的值，分连续性，与暂停时的状态
     */
    fun setTimerProgress(progress: Float, state: String) {
        // Stored so setNextReward can choose between the animated and the static complete look.
        mState = state
        //总时间
        val mTotalProgress = progress

        //本屏时间
        var mCurrProgress = mTotalProgress - mPassedScreenTotalTime
        // Progress within this screen is rounded half up to one decimal, so a float such as
        // 69.99999 compares equal to a max of 70 or to a reward point.
        val b = BigDecimal(mCurrProgress.toDouble())
        mCurrProgress = b.setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()

        //完成本屏任务、执行动画，切换下屏
        if (mCurrProgress == findViewById<TimerProgressBar>(R.id.mReViewTimerProgressBar).getMax().toFloat()) {
            // At the end of the screen the current reward fires with toggleScreen true and the
            // countdown shows "0s"; the bar is not updated here, and setNextScreen resets it to 0
            // later.
            if (isRefreshNext()) {
                getRewardAndAnimation(true)
                findViewById<AppCompatTextView>(R.id.mReViewCountDownText).setText(
                    timeFormat(0)
                )
            }
        } else if (mCurrProgress < findViewById<TimerProgressBar>(R.id.mReViewTimerProgressBar).getMax()) {
            //0 -- max 显示进度百分比
            if (isRefreshNext() && mCurrProgress == mCurrScreenIntervalTime * mTimerRewardList[mCurrRewardIndex].position.toFloat()) {
                // At the exact reward point inside the screen, the reward fires without switching
                // screens and the countdown stays hidden until receiveAwardsEnd moves to the next
                // reward.
                getRewardAndAnimation(false)
                val mCountDownLayout =
                    this@ReViewTimerView.findViewById<LinearLayout>(R.id.mReViewCountDownLayout)
                mCountDownLayout.visibility = INVISIBLE
            } else {
                if (isRefreshNext()) {
                    refreshCountDownText(mCurrProgress.toInt())
                }
            }
            // Only values below the max reach the bar, so progress beyond the max leaves the bar
            // and the overlay unchanged.
            findViewById<TimerProgressBar>(R.id.mReViewTimerProgressBar).setProgress(mCurrProgress)
            // Moves the pausing overlay to match the bar's progress and the given state.
            findViewById<TimerPausingOverburdenView>(R.id.mReViewTimerPausingOverburdenView).setTranslationX(
                findViewById<TimerProgressBar>(R.id.mReViewTimerProgressBar).getProgress(),
                findViewById<TimerProgressBar>(R.id.mReViewTimerProgressBar).getMax(),
                state
            )
        }

        //刷新时间请求
        if (isRefreshNext() && mCurrProgress % mCurrScreenIntervalTime == 0f && mCurrProgress != mCurrScreenIntervalTime * mTimerRewardList[mCurrRewardIndex].position.toFloat()) {
            // Fires on every segment boundary of this screen, 0 included, except the current
            // reward's point; with interval 20 and reward position 3, progress 40 triggers it but
            // 60 does not.
            mListener?.readRefreshTime(mTimerInfoBean.day)
        }
    }

    /**
     * Stays null until setTimerListener is called; every callback uses a safe call, so events are
     * dropped when no listener is set.
     */
    private var mListener: TimerViewListener? = null

    fun setTimerListener(listener: ReViewTimerView.TimerViewListener) {
        this.mListener = listener
    }

    /**
     * 执行计数动画及颜色渐变
     */
    fun setTimerState(state: String) {
        //计时中执行动画
        if (state == TimerConstant.running) {
            // Cleared so that a later pausing state can start the fade again.
            isCompleteAnimator = false
            if (colorAnimator.isRunning) {
                // Stops a pausing fade in progress; cancel also delivers onAnimationEnd, which
                // sets isCompleteAnimator to true, so the flag is cleared again on the next line.
                colorAnimator.cancel()
                isCompleteAnimator = false
                if (!recoveryColorAnimator.isRunning) {
                    // Rebuilt from mCurrColor so the fade back to COLOR_RUNNING starts at the
                    // color the cancelled fade had reached.
                    recoveryColorAnimator()
                    recoveryColorAnimator.start()
                }
            }

            for (rewardView in mRewardViewList) {
                rewardView.runningState()
            }
            findViewById<TimerClockView>(R.id.mReViewTimerClockView).runningRotation()
            findViewById<TimerClockView>(R.id.mReViewTimerClockView).runningState()
            findViewById<TimerPausingOverburdenView>(R.id.mReViewTimerPausingOverburdenView).runningState()
            findViewById<TimerProgressBar>(R.id.mReViewTimerProgressBar).setReachedBarColor(
                COLOR_RUNNING
            )
        }
        //暂停中颜色渐变动画
        else if (state == TimerConstant.pausing) {
            findViewById<TimerClockView>(R.id.mReViewTimerClockView).runningRotation()
            // Repeated pausing calls start the fade and the chest, overlay and clock changes only
            // while no fade is running and none has finished since the flag was last cleared.
            if (!colorAnimator.isRunning && !isCompleteAnimator) {
                for (rewardView in mRewardViewList) {
                    rewardView.pausingState()
                }
                // Duration is set before each start.
                colorAnimator.duration = TimerConstant.pausing_time
                colorAnimator.start()
                findViewById<TimerPausingOverburdenView>(R.id.mReViewTimerPausingOverburdenView).pausingState()
                findViewById<TimerClockView>(R.id.mReViewTimerClockView).pausingState()
            }
        }
        //暂停后执行动画
        else if (state == TimerConstant.paused) {
            isCompleteAnimator = false
            // Any fade in progress is stopped, and the bar is set straight to COLOR_PAUSED below.
            colorAnimator.cancel()
            for (rewardView in mRewardViewList) {
                rewardView.pausedState()
            }
            findViewById<TimerClockView>(R.id.mReViewTimerClockView).pausedRotation()
            findViewById<TimerClockView>(R.id.mReViewTimerClockView).pausedState()
            findViewById<TimerPausingOverburdenView>(R.id.mReViewTimerPausingOverburdenView).pausedState()
            findViewById<TimerProgressBar>(R.id.mReViewTimerProgressBar).setReachedBarColor(
                COLOR_PAUSED
            )
        }
    }

    /**
     * 暂停中颜色渐变动画
     */
    private fun initColorAnimator() {
        // Fades from COLOR_RUNNING to COLOR_PAUSED and updates mCurrColor on each frame, so a
        // recovery fade can start from the latest color.
        colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), COLOR_RUNNING, COLOR_PAUSED).apply {
            addUpdateListener {
                mCurrColor = this.animatedValue as Int
                findViewById<TimerProgressBar>(R.id.mReViewTimerProgressBar).setReachedBarColor(
                    mCurrColor
                )
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // Marks the fade as finished so setTimerState does not restart it while
                    // pausing continues.
                    isCompleteAnimator = true
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    isCompleteAnimator = false
                }

            })
            // Accelerating, so the color changes slowly at first.
            interpolator = AccelerateInterpolator()
        }
    }

    /**
     * 恢复计时器颜色动画
     */
    private fun recoveryColorAnimator() {
        // Takes its start color at the moment it is built, so it is rebuilt before each start to
        // begin from the current color.
        recoveryColorAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), mCurrColor, COLOR_RUNNING).apply {
                addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {

                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        val color = animation.getAnimatedValue() as Int
                        findViewById<TimerProgressBar>(R.id.mReViewTimerProgressBar).setReachedBarColor(
                            color
                        )
                    }
                })
            }
        recoveryColorAnimator.interpolator = AccelerateInterpolator()
        recoveryColorAnimator.duration = TimerConstant.recovery_time
    }


    /**
     * reward view状态处理,切换到下一个任务
     */
    fun receiveAwardsEnd(isEnd: Boolean) {

        // Any exception while advancing is caught and not rethrown, so the caller gets no error
        // signal.
        try {
            if (isEnd)
                // isEnd moves to the next screen; otherwise the next chest is taken only when
                // isRewardNext reports that one exists.
                setNextScreen()
            else if (!isEnd && isRewardNext()) {
                setNextReward()
            }
        } catch (e: Exception) {

        }

    }

    /**
     * 任务完成改写Reward
     */
    private fun setNextReward() {
        // Outside the running state the chest is marked complete directly; while running, its
        // completion is animated.
        if (mState != TimerConstant.running)
            mRewardViewList[mCurrRewardIndex].setRewardComplete(mState)
        else
            mRewardViewList[mCurrRewardIndex].setRewardCompleteAnim()
        // Moves to the next reward, then places the countdown box over the new current chest.
        mCurrRewardIndex++
        refreshCountDownPosition()
    }

    /**
     * 完成屏任务，切换下屏
     */
    private fun setNextScreen() {
        // The bar and the overlay return to the start before the new screen's max and rewards are
        // set.
        findViewById<TimerProgressBar>(R.id.mReViewTimerProgressBar).setProgress(0f)
        findViewById<TimerPausingOverburdenView>(R.id.mReViewTimerPausingOverburdenView).setInitStatus()
        //如果不是最后一屏，则下一屏
        if (mPassedScreenNum < mTimerInfoBean.config!!.timerScreen!!.lastIndex)
            //下一屏任务
            mPassedScreenNum++
        else
            mPassedScreenNum = mTimerInfoBean.config!!.timerScreen!!.lastIndex
        //间隔时长累和
        mPassedScreenTotalTime += mCurrScreenProgressTotalTime
        // On the last screen the index stays there, so that screen repeats while
        // mPassedScreenTotalTime keeps growing; rewards restart at index 0.
        mCurrRewardIndex = 0
        // With isInit false no chest is marked complete, and the current index stays 0.
        setRewardList(false)
    }

    /**
     * 设置奖励展示
     */
    private fun setRewardList(isInit: Boolean) {
        //当前屏间隔时间
        mCurrScreenIntervalTime =
            mTimerInfoBean.config!!.timerScreen!![mPassedScreenNum].intervalTime
        // A screen spans seven intervals; with interval 20 the bar max is 140.
        mCurrScreenProgressTotalTime = mCurrScreenIntervalTime * SCREEN_PROGRESS_SEGMENT_NUMBER
        //设置屏总进度
        findViewById<TimerProgressBar>(R.id.mReViewTimerProgressBar).setMax(
            mCurrScreenProgressTotalTime)
        //添加一屏内奖励点list数据到总list中
        mTimerRewardList.clear()
        // This screen's rewards replace the previous screen's list.
        mTimerRewardList.addAll(getRewardListData())
        //将奖励添加到相对应的段
        mTimerRewardList.forEach {
            // Integer division maps each reward to its segment boundary; with 70 already passed
            // and interval 20, a reward at time 130 gets position (130 - 70) / 20 = 3.
            var position = (it.time - mPassedScreenTotalTime) / mTimerInfoBean.config!!.timerScreen!![mPassedScreenNum].intervalTime
            it.position = position
        }
        // Chests are rebuilt only when this screen has at least one reward.
        if (isRefreshNext())
            addViewByIndex(isInit)
    }

    /**
     * 初始化屏
     */
    fun setProgressConfig(bean: TimerInfoBean, style: Int) {
        this.mTimerInfoBean = bean
        mScreenLastIndex = mTimerInfoBean.config!!.timerScreen!!.lastIndex
        mTimerViewStyle = style

        // Elapsed total from LoginUtils for the chosen style; mTimerViewStyle must be set first,
        // as it is on the line above.
        val initGetTotalTime = initGetTotalTime()
        //总屏时长
        var mAllTotalProgressTime = 0

        bean.config!!.timerScreen!!.forEach {
            // Sum of all screen lengths; with intervals 10 and 20 this is 70 + 140 = 210.
            mAllTotalProgressTime += it.intervalTime * SCREEN_PROGRESS_SEGMENT_NUMBER
        }
        //请求数据后重构初始化
        if (initGetTotalTime < mAllTotalProgressTime) {
            mPassedScreenNum = 0
            //按照当前时间判断当前应展示的屏
            mPassedScreenTotalTime = 0
            // Adds each full screen length to mPassedScreenTotalTime until the elapsed time falls
            // inside a screen; with lengths 70 and 140 and 100 elapsed, screen 0 is passed and
            // screen 1 is chosen with 70 already passed.
            for ((index, screen) in bean.config!!.timerScreen!!.withIndex()) {
                val ccc = screen.intervalTime * SCREEN_PROGRESS_SEGMENT_NUMBER
                if (initGetTotalTime - mPassedScreenTotalTime < ccc) {
                    mPassedScreenNum = index
                    break
                } else {
                    mPassedScreenTotalTime += ccc
                }
            }
        }
        //通关设置
        else {
            // Past every screen: the view stays on the last one and counts how many whole repeats
            // of its length fit into the extra time.
            val intervalTime =
                bean.config!!.timerScreen!!.last().intervalTime * SCREEN_PROGRESS_SEGMENT_NUMBER
            val mExtraTime = initGetTotalTime - mAllTotalProgressTime
            val mTimes = mExtraTime / intervalTime
            mPassedScreenNum = bean.config!!.timerScreen!!.lastIndex
            // With a total of 210, a last length of 140 and 500 elapsed, the extra 290 holds 2
            // repeats, so 490 counts as passed.
            mPassedScreenTotalTime = mAllTotalProgressTime + mTimes * intervalTime
        }


        //首次起跑时长
        mFirstTotalTime = initGetTotalTime - mPassedScreenTotalTime
        // isInit true lets addViewByIndex pick the current reward from the elapsed time and mark
        // earlier chests complete.
        setRewardList(true)
    }


}
