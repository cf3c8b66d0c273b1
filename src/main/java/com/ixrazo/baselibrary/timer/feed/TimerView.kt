/*
 * Draws a segmented timer bar for one screen of a longer timed task, places reward chest views
 * along it, floats a countdown label above the next chest, and tints the bar by run state.
 * setProgressConfig must be called first. It turns the accumulated time read from LoginUtils into
 * a current screen index and the time used by earlier screens, then builds that screen's rewards
 * and chest views. The host then feeds absolute progress to setTimerProgress, which converts it to
 * screen-relative seconds and reports to the TimerViewListener when a chest or the bar end is
 * reached. The host answers with receiveAwardsEnd to move to the next chest or screen, and drives
 * colors and child states through setTimerState; mPassedScreenNum, mPassedScreenTotalTime and
 * mCurrRewardIndex are shared by all of these.
 */
package com.ixrazo.baselibrary.timer.feed

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.data.protocol.TimerReward
import com.ixrazo.baselibrary.timer.TimerMangerUtils.TimerConstant
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout
import com.ixrazo.baselibrary.widgets.timer.TimerProgressBar
import kotlinx.android.synthetic.main.common_timer_epoxy_view.view.*
import java.math.BigDecimal

class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    // * =========================================================================================
    //              数据 源
    // * =========================================================================================
    /**
     * 一个大定时器任务分成7个奖励(宝箱)点
     * [mCurrScreenIntervalTime]每一格间距/段 = [mCurrScreenProgressTotalTime] / 7
     */
    private val SCREEN_PROGRESS_SEGMENT_NUMBER = 7

    /**
     * 当前屏幕进度条总时长 = [mCurrScreenIntervalTime] * 7
     */
    private var mCurrScreenProgressTotalTime = 0

    /**
     * 当前屏幕单位时间 -> 服务端获取数据
     */
    private var mCurrScreenIntervalTime = 0

    /**
     * 颜色过渡 动画
     */
    private lateinit var colorAnimator: ValueAnimator
    /**
     * Packed ARGB color ints. The pausing fade runs from COLOR_RUNNING to COLOR_PAUSED, and the
     * recovery fade runs back toward COLOR_RUNNING.
     */
    private val COLOR_RUNNING = -89329
    private val COLOR_PAUSED = -10696198
    /**
     * Latest color written by the pausing fade. It is the start color when recoveryColorAnimator
     * is rebuilt, so a fade that was cut short recovers from where it stopped.
     */
    private var mCurrColor = COLOR_PAUSED

    /**
     * 恢复运行色 过渡动画
     */
    private lateinit var recoveryColorAnimator: ValueAnimator

    /**
     * 当前屏幕下标
     * 用于获取 当前屏数据
     */
    private var mPassedScreenNum = 0

    /**
     * 屏幕一进入则从头刷新
     */
    private var mCurrRewardIndex = 0
    /**
     * Set true once the pausing fade has finished, and while true further pausing states do not
     * start the fade again. The running and paused states clear it.
     */
    private var isCompleteAnimator = false
    /**
     * Pixel sizes converted from dp for the current display: bar side padding, extra right inset
     * for a chest at the bar end, and divider line width. All of them feed the chest left margins
     * in addViewByIndex.
     */
    private val PADDING_LEFT_OR_RIGHT_VALUE = SizeUtils.dp2px(context, 8f)
    private val BOX_PADDING_RIGHT_VALUE = SizeUtils.dp2px(context, 6f)
    private val PROGRESS_DIVIDING_LINE_WIDTH = SizeUtils.dp2px(context, 1f)
    /**
     * Last state string passed to setTimerProgress, compared with TimerConstant values. It decides
     * whether a finished chest is marked plainly or with an animation.
     */
    private var mState = TimerConstant.paused

    /**
     * 统 -> 更新时间&奖励时间
     */
    private lateinit var mTimerRewardList: MutableList<TimerReward>

    /**
     * 奖励视图集合
     */
    private lateinit var mRewardViewList: MutableList<RewardControlsLayout>
    /**
     * Declared lateinit, so setProgressConfig must run before setTimerProgress, receiveAwardsEnd
     * or any reward call, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mTimerInfoBean: TimerInfoBean
    /**
     * Seconds already spent inside the current screen when setProgressConfig ran, e.g. accumulated
     * 500 minus passed 490 gives 10.
     */
    private var mFirstTotalTime = 0

    /**
     * 已过屏幕的总时长
     */
    private var mPassedScreenTotalTime = 0

    /**
     * 定时视图类型
     */
    private var mTimerViewStyle = TimerConstant.STYLE_VIDEO_LIST

    /**
     * 倒计时隐藏获取距离 px
     */
    private val TEXT_BOX_HIDDEN_HEIGHT = SizeUtils.dp2px(context, 2f)

    // * =========================================================================================
    //              监听 源
    // * =========================================================================================

    /**
     * 宝箱动画 -> 奖励timerSeconds
     *
     * :返回 -> 宝箱 -> 宝箱 -> 宝箱 -> 宝箱
     * :返回 -> 动画 -> 宝箱 -> 宝箱 -> 宝箱
     * :返回 -> 宝箱 -> 动画 -> 宝箱 -> 宝箱
     * :返回 -> 宝箱 -> 宝箱 -> 动画 -> 宝箱
     * :返回 -> 宝箱 -> 宝箱 -> 宝箱 -> 动画
     */
    interface TimerViewListener {
        //        领取奖励
        fun readingObtainReward(
            version: Int,
            day: String,
            rewardTime: Int,
            rewardType: String,
            activeDay: Int,
            specific: Boolean, startPointView: RewardControlsLayout, toggleScreen: Boolean
        )

        //        动画
        fun startAnimation(
            startPointView: RewardControlsLayout,
            toggleScreen: Boolean
        )

        // 刷新时间
        fun readRefreshTime(day: String)
    }

    /**
     * Nullable, so every callback is skipped until setTimerListener is called.
     */
    private var mListener: TimerViewListener? = null

    // * =========================================================================================
    //              声明 周期
    // * =========================================================================================
    init {
        // Inflates into this view itself, so the synthetic ids used below (mTimerProgressBar,
        // mCountDownLayout and the others) resolve to children of this instance.
        inflate(context, R.layout.common_timer_epoxy_view, this)
        // Runs after all property initializers above it, so the lists and both animators exist
        // before any public method can be called.
        initData()
        initColorAnimator()
        recoveryColorAnimator()
    }


    // * =========================================================================================
    //              控制 流
    // * =========================================================================================

    /**
     * 重置奖励&倒计时停留时长
     * mTimerRewardList 一屏保存一次
     */
    private fun setRewardList(isInit: Boolean = false) {
        // Reads the current screen's interval. mPassedScreenNum must be a valid index into
        // timerScreen, and setProgressConfig and setNextScreen keep it within lastIndex.
        val timerScreen = mTimerInfoBean.config?.timerScreen
        timerScreen?.let {
            this@TimerView.mCurrScreenIntervalTime =
                timerScreen[mPassedScreenNum].intervalTime

            //         总长 = 每一段的 * 点数
            this@TimerView.mCurrScreenProgressTotalTime =
                this@TimerView.mCurrScreenIntervalTime * SCREEN_PROGRESS_SEGMENT_NUMBER
            // The bar maximum is interval × 7, e.g. an interval of 20 gives a max of 140 seconds
            // for this screen.
            this.findViewById<TimerProgressBar>(R.id.mTimerProgressBar)
                .setMax(this@TimerView.mCurrScreenProgressTotalTime)

            // The list is rebuilt for each screen, so only rewards whose time falls in this screen
            // remain.
            this@TimerView.mTimerRewardList.clear()
            this@TimerView.mTimerRewardList.addAll(getRewardListData())

            // Each reward's position is its integer segment on this screen. With 70 seconds passed
            // and interval 20, a reward at time 130 gets (130 − 70) / 20 = 3. Positions range from
            // 0 to 7, and a time exactly at the screen end maps to 7.
            this@TimerView.mTimerRewardList.forEach {
                //         重置 以屏幕为即点的下标
                //         当前时间-本屏幕应扣除(前面刷新了的)的时间  / 当前屏幕单位时间
                it.position =
                    (it.time - mPassedScreenTotalTime) / timerScreen[mPassedScreenNum].intervalTime
            }
        }

        // Views are rebuilt only when the list is non-empty and mCurrRewardIndex points into it;
        // otherwise the old chest views stay in place.
        if (isRefreshNext()) {
            addViewByIndex(isInit)
        }
    }

    /**
     * 获取 奖励表 数据
     * 目的:选出当前屏幕的宝箱
     */
    private fun getRewardListData(): MutableList<TimerReward> {
        //         默认已刷新的时间就是上一频段总时长
        val passedTime = this@TimerView.mPassedScreenTotalTime
        //         已过时长 + 当前频段
        val currScreenTotalTime = passedTime + mCurrScreenProgressTotalTime

        val newList = mutableListOf<TimerReward>()
        this@TimerView.mTimerInfoBean.config?.timerReward?.let {
            // Keeps rewards with passedTime < time ≤ passedTime + screen total, so a reward
            // exactly on a boundary belongs to the earlier screen. With 70 passed and a total of
            // 140, times 71 through 210 qualify.
            it.forEach { timerReward ->
                if (timerReward.time >= (passedTime + 1) && timerReward.time <= currScreenTotalTime) {
                    newList.add(timerReward)
                }
            }
        }
        // Keeps the order of config.timerReward, and mCurrRewardIndex walks this list in that
        // order.
        return newList
    }

    /**
     * 重置奖励表
     */
    private fun addViewByIndex(isInit: Boolean) {
        // Clears both the view list and the container so chest views stay index-aligned with
        // mTimerRewardList: view i belongs to reward i.
        this@TimerView.mRewardViewList.clear()
        // Width of one of the 7 segments after removing side padding, e.g. a 1080 px screen with
        // 24 px padding on each side gives (1080 − 48) / 7 = 147 px.
        val itemViewWidth =
            (SizeUtils.getScreenWidth(context) - PADDING_LEFT_OR_RIGHT_VALUE * 2) / SCREEN_PROGRESS_SEGMENT_NUMBER
        mReViewRewardLayout.removeAllViews()

        var isGetRewardNextView = false
        this@TimerView.mTimerRewardList.forEachIndexed { index, timerReward ->
            val reViewWidth = TimerConstant.REWARD_TREASURE_CHEST_VIEW_WIDTH
//          新增的奖励点, 都有一个相对居中的奖励logo
            val layoutParams = FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // The left margin centres the chest on its segment boundary: padding + width ×
            // position − half the chest width − divider width. With 147 px segments, 24 px
            // padding, position 3, chest width 60 and a 3 px divider, that is 24 + 441 − 30 − 3 =
            // 432.
            when (timerReward.position) {
                // A chest at position 7 sits on the bar's right end, so it is also moved left by
                // the 6 dp right inset.
                7 -> {
//          最后一个点 额外减去右边距
                    layoutParams.leftMargin =
                        PADDING_LEFT_OR_RIGHT_VALUE + (itemViewWidth * timerReward.position) - (reViewWidth / 2) - PROGRESS_DIVIDING_LINE_WIDTH - BOX_PADDING_RIGHT_VALUE
                }
                else -> {
                    layoutParams.leftMargin =
                        (PADDING_LEFT_OR_RIGHT_VALUE + (itemViewWidth * timerReward.position) - (reViewWidth / 2) - PROGRESS_DIVIDING_LINE_WIDTH)
                }
            }

            val rewardView = RewardControlsLayout(context, null, 0, timerReward.rewardType)
            rewardView.layoutParams = layoutParams
            // Completion marks are applied only on the first build from setProgressConfig. Later
            // screens built by setNextScreen have no chest marked complete, and mCurrRewardIndex
            // is already 0.
            if (isInit) {
//            设定 -> 宝箱是否开启 -> 当前总已过时长 >= 服务bean的time
                if (timerReward.time > initGetTotalTime())
                    run {
                        if (!isGetRewardNextView) {
//                      设置 首个需要倒计时 宝箱
                            this@TimerView.mCurrRewardIndex = index
                            isGetRewardNextView = true
                        }
                    }
                else rewardView.setRewardComplete(this@TimerView.mState)
            }

            mReViewRewardLayout.addView(rewardView)
            mRewardViewList.add(rewardView)
        }
        /**
         * 刷新进度后 -> 动态刷新 底部 浮动倒计时
         */
        refreshCountDownPosition()
    }

    /**
     * 根据视图类型 获取已累计的总时长
     */
    private fun initGetTotalTime(): Int {
        // Accumulated seconds come from stored LoginUtils values chosen by style: article plus
        // video time for STYLE_VIDEO_LIST, the Re pair for STYLE_VIDEO_FUNNY_NOT, and 0 for any
        // other style, which places it at the very start.
        return when (this@TimerView.mTimerViewStyle) {
            TimerConstant.STYLE_VIDEO_LIST -> {
                LoginUtils.getArticleTime() + LoginUtils.getVideoTime()
            }
            TimerConstant.STYLE_VIDEO_FUNNY_NOT -> {
                LoginUtils.getReArticleTime() + LoginUtils.getReVideoTime()
            }
            else -> {
                0
            }
        }
    }

    /**
     * 刷新浮层位置
     */
    private fun refreshCountDownPosition() {
        val layoutParams =
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        val bottomMarginValue = TimerConstant.REWARD_TREASURE_CHEST_LOGO_WIDTH
        val justCenterValue = TimerConstant.REWARD_TREASURE_CHEST_LOGO_HEIGHT

        // The template gets the largest countdown value for the current chest, so its measured
        // width sizes the floating label.
        mCountDownTextTemplate.text = countTextMax()
        // Positioning waits for the template's next layout pass, which provides its measured
        // width. The listener removes itself after one call so repeated refreshes do not stack
        // listeners.
        mCountDownTextTemplate.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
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
                // The label width is the template width plus 8 dp.
                val rewardViewPadding = right - left + PADDING_LEFT_OR_RIGHT_VALUE
                // Posted to the current chest view so its window position is read after that view
                // is laid out. mCurrRewardIndex is read when the block runs, not when it was
                // posted.
                this@TimerView.mRewardViewList[this@TimerView.mCurrRewardIndex].post {
                    val locations = IntArray(2)
                    this@TimerView.mRewardViewList[this@TimerView.mCurrRewardIndex].getLocationInWindow(
                        locations
                    )

                    layoutParams.width = rewardViewPadding
//应该此处 居中置位 = 获取对应奖励在屏幕上的位置 - 本身的一半
                    when {
                        // For the last chest on the screen, the label is pinned to the parent's
                        // right edge instead of being centred.
                        this@TimerView.mCurrRewardIndex == this@TimerView.mTimerRewardList.size - 1 -> {
                            layoutParams.addRule(ALIGN_PARENT_END)
                        }
                        else -> {
                            // Otherwise the label's left edge is the chest's window x minus half
                            // the label width, plus half of REWARD_TREASURE_CHEST_LOGO_HEIGHT. For
                            // example, x 432, label width 120 and constant 40 give 432 − (60 − 20)
                            // = 392.
                            layoutParams.leftMargin =
                                locations[0] - (rewardViewPadding / 2 - justCenterValue / 2)
                        }
                    }
                    // The bottom margin is REWARD_TREASURE_CHEST_LOGO_WIDTH minus 2 dp, which
                    // lowers the label slightly.
                    layoutParams.bottomMargin =
                        bottomMarginValue - TEXT_BOX_HIDDEN_HEIGHT
                    layoutParams.addRule(ALIGN_PARENT_BOTTOM)
                    mCountDownLayout.layoutParams = layoutParams
                }

                mCountDownTextTemplate.removeOnLayoutChangeListener(this)
            }
        })
    }

    /**
     * 最长文本度数
     * 每次下一奖励点 阶段为不同计时
     */
    private fun countTextMax(): String {
        // Span of the current chest's segment: (position[i] − position[i−1]) × interval, or
        // position[0] × interval for the first chest. Positions 2 and 5 with interval 20 give 60,
        // formatted as "60s". This equals the countdown at the moment the previous chest was
        // reached.
        val text =
            this@TimerView.mTimerRewardList[this@TimerView.mCurrRewardIndex].position * this@TimerView.mCurrScreenIntervalTime - if (this@TimerView.mCurrRewardIndex == 0) {
                0
            } else {
                this@TimerView.mTimerRewardList[this@TimerView.mCurrRewardIndex - 1].position * this@TimerView.mCurrScreenIntervalTime
            }
        return timeFormat(text)
    }

    /**
     * 刷新倒计时文字
     */
    private fun refreshCountDownText(currTime: Int) {
        // Seconds left until the current chest: position × interval − screen-relative time. For
        // example, position 3, interval 20 and time 45 give 15, shown as "15s".
        val reCountDown =
            this@TimerView.mTimerRewardList[this@TimerView.mCurrRewardIndex].position * this@TimerView.mCurrScreenIntervalTime - currTime
        when {
            // The label is hidden at the chest point, at time 0, once past the point, and when
            // mCurrRewardIndex has no matching chest view. Otherwise it shows the remaining time.
            reCountDown == 0 || currTime == 0 -> {
                this@TimerView.mCountDownLayout.visibility = View.INVISIBLE
            }
            reCountDown > 0 -> {
                when {
                    this@TimerView.mCurrRewardIndex > mRewardViewList.size - 1 -> {
                        this@TimerView.mCountDownLayout.visibility = View.INVISIBLE
                    }
                    else -> {
                        this@TimerView.mCountDownLayout.visibility = View.VISIBLE
                        mCountDownText.text = timeFormat(reCountDown)
                    }
                }
            }
            else -> {
                this@TimerView.mCountDownLayout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 格式化时长 -> "Xs" 或 "Xm Ys"
     */
    private fun timeFormat(time: Int): String {
        // Values up to 60 stay in seconds, so 60 shows "60s". Above that, 125 gives 2 minutes and
        // shows "2m 5s". Negative values also take the seconds form.
        return if (time <= 60) {
            "${time}s"
        } else {
            val minutes = time / 60
            "${minutes}m ${time - minutes * 60}s"
        }
    }

    /**
     * 刷新 指定宝箱 动画状态
     */
    private fun getRewardAndAnimation(toggleScreen: Boolean) {
        // Both callbacks get the same chest view, and startAnimation is sent before
        // readingObtainReward. The version falls back to 0 when the config is null. toggleScreen
        // is true only when the bar end was reached.
        mListener?.startAnimation(this@TimerView.mRewardViewList[this@TimerView.mCurrRewardIndex], toggleScreen)
        mListener?.readingObtainReward(
            (this@TimerView.mTimerInfoBean.config?.version) ?: 0,
            this@TimerView.mTimerInfoBean.day,
            this@TimerView.mTimerRewardList[this@TimerView.mCurrRewardIndex].time,
            this@TimerView.mTimerRewardList[this@TimerView.mCurrRewardIndex].rewardType,
            this@TimerView.mTimerInfoBean.activeDay,
            this@TimerView.mTimerRewardList[this@TimerView.mCurrRewardIndex].specific, this@TimerView.mRewardViewList[this@TimerView.mCurrRewardIndex], toggleScreen
        )

    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Must run before setRewardList or addViewByIndex touches the lists, which init
        // guarantees.
        this@TimerView.mTimerRewardList = mutableListOf()
        this@TimerView.mRewardViewList = mutableListOf()

    }

    /**
     * 颜色 随 状态
     */
    private fun initColorAnimator() {
        // The pausing fade interpolates from the running color to the paused color. Its duration
        // is set each time the pausing state starts it.
        this.colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), COLOR_RUNNING, COLOR_PAUSED)
        // Every frame records the color in mCurrColor and paints the reached part of the bar.
        this.colorAnimator.addUpdateListener {
            mCurrColor = it.animatedValue as Int
            mTimerProgressBar.setReachedBarColor(mCurrColor)
        }

        // The flag tracks whether the fade has finished. A cancelled ValueAnimator also delivers
        // onAnimationEnd, which sets the flag true, so callers that cancel reset it afterwards.
        this.colorAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                this@TimerView.isCompleteAnimator = true
            }

            override fun onAnimationStart(animation: Animator) {
                this@TimerView.isCompleteAnimator = false
            }


            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        this.colorAnimator.interpolator = AccelerateInterpolator()
    }

    /**
     * Pausing -> Start
     * 过渡
     */
    private fun recoveryColorAnimator() {
        // A new animator is built on each call so it starts from mCurrColor, the color the pausing
        // fade had reached. At init that color is COLOR_PAUSED.
        this.recoveryColorAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), mCurrColor, COLOR_RUNNING)
        this.recoveryColorAnimator.addUpdateListener {
            val animationValue = it.animatedValue as Int
            mTimerProgressBar.setReachedBarColor(animationValue)
        }
        // AccelerateInterpolator makes the color change start slowly and speed up over the fixed
        // recovery duration.
        this.recoveryColorAnimator.interpolator = AccelerateInterpolator()
        this.recoveryColorAnimator.duration = TimerConstant.recovery_time
    }

    // * =========================================================================================
    //              检测 流
    // * =========================================================================================
    /**
     * 控制下一个是否为宝箱
     */
    private fun isRewardNext() =
        this@TimerView.mRewardViewList.isNotEmpty() && this@TimerView.mCurrRewardIndex < this@TimerView.mRewardViewList.size -1
    /**
     * 控制重新更新时间
     */
    private fun isRefreshNext() =
        this@TimerView.mTimerRewardList.isNotEmpty() && this@TimerView.mCurrRewardIndex <= this@TimerView.mTimerRewardList.size - 1

    // * =========================================================================================
    //              回调 流
    // * =========================================================================================

    /**
     * 设置配置 & 视图类型
     */
    fun setProgressConfig(bean: TimerInfoBean, style: Int) {
        // Public entry point, which must be called before any progress or reward call.
        this@TimerView.mTimerInfoBean = bean
        this@TimerView.mTimerViewStyle = style
        // Accumulated seconds for this style, used as the starting point for choosing a screen.
        val timerIntervalBundle = this@TimerView.initGetTotalTime()
        //        全屏长度
        var timeTotal = 0
        val timerScreen = mTimerInfoBean.config?.timerScreen
        // Full length of all configured screens, each being interval × 7, e.g. intervals 10 and 20
        // give 70 + 140 = 210.
        timerScreen?.forEach { screenInfo ->
            timeTotal += screenInfo.intervalTime * SCREEN_PROGRESS_SEGMENT_NUMBER   //默认分段7个点
        }

        when {
            // Within the configured length, screens are walked in order, summing earlier totals
            // until the remainder fits. Accumulated 100 with totals 70 and 140 skips screen 0
            // (passed 70) and stops at screen 1, 30 seconds into it.
            timerIntervalBundle < timeTotal -> {
                timerScreen?.let {
                    /**
                     * 得到处于哪一屏
                     */
                    this.mPassedScreenNum = 0
                    /**
                     * 时间重置 & 下标提升
                     */
                    /**
                     * 总时间 - 已刷新的时间 连接 每一屏时间
                     */
                    mPassedScreenTotalTime = 0
                    for ((index, timerScreenInfo) in it.withIndex()) {
                        /**
                         * 本环节 总时长 = 每一格间距/段 * 7段
                         */
                        val timerTotal =
                            timerScreenInfo.intervalTime * SCREEN_PROGRESS_SEGMENT_NUMBER
                        /**
                         * 时间-已刷新时间 < 本环节时长
                         */
                        if ((timerIntervalBundle - mPassedScreenTotalTime) < timerTotal) {
                            // The loop stops once the screen is found, leaving
                            // mPassedScreenTotalTime as the sum of the earlier screens.
                            mPassedScreenNum = index
                            break
                        } else {
                            mPassedScreenTotalTime += timerTotal
                        }
                    }
                }
            }
            else -> {
                /**
                 * 重置时间
                 */
                val currScreen = timerScreen?.let {
                    /**
                     * 本环节 总时长 = 每一格间距/段 * 7段
                     */
                    val lastScreenTotal = it.last().intervalTime * SCREEN_PROGRESS_SEGMENT_NUMBER
                    // Past the configured length, the last screen repeats: it becomes the current
                    // screen, and the passed time counts whole repeats of it after timeTotal.
                    this.mPassedScreenNum = it.lastIndex
                    // Example: total 210, last screen 140 and accumulated 500 give (500 − 210) /
                    // 140 = 2 whole repeats. The passed time is then 2 × 140 + 210 = 490, and the
                    // view starts 10 seconds into the last screen.
                    lastScreenTotal
                } ?: 0

                /**
                 * 查找 最后一屏 END之前的已过时长
                 */
                timerScreen?.let {
                    /**
                     * 本环节时间 * 循环次数
                     */
                    this.mPassedScreenTotalTime =
                        currScreen * ((timerIntervalBundle - timeTotal) / currScreen) + timeTotal
                }

            }
        }
        /**
         * 提升时间(秒)
         */
        mFirstTotalTime = timerIntervalBundle - mPassedScreenTotalTime
        /**
         * 刷新当前屏宝箱/时间点
         */
        setRewardList(isInit = true)
    }

    /**
     * @param isEnd 本屏是否结束
     */
    fun receiveAwardsEnd(isEnd: Boolean) {
        // Called by the host after a reward is handled. true advances to the next screen, and
        // false moves to the next chest only if one remains. Any exception from either path is
        // caught and dropped.
        try {
            if (isEnd) {
                setNextScreen()
            } else if (!isEnd && isRewardNext()) {
                setNextReward()
            }
        } catch (e: Exception) {

        }
    }

    private fun setNextScreen() {
        // The bar and the pausing overlay restart from zero for the new screen.
        mTimerProgressBar.setProgress(0f)
        mTimerPausingOverburdenView.setInitStatus()
        val lastIndex = mTimerInfoBean.config?.timerScreen?.lastIndex ?: 0
        // The screen index stops at the last configured screen, which then repeats. With no
        // screens, lastIndex falls back to 0.
        if (this@TimerView.mPassedScreenNum < lastIndex) {
            this@TimerView.mPassedScreenNum += 1
        } else {
            this@TimerView.mPassedScreenNum = lastIndex
        }

        // The finished screen's length is added, e.g. 70 + 140 = 210, and that total is stored as
        // video time through LoginUtils.
        this@TimerView.mPassedScreenTotalTime += this@TimerView.mCurrScreenProgressTotalTime
        LoginUtils.setVideoTime(this@TimerView.mPassedScreenTotalTime)
        // The index is reset before setRewardList so the new screen counts from its first chest.
        // Its views are rebuilt without completion marks.
        this@TimerView.mCurrRewardIndex = 0
        setRewardList()
    }


    /**
     * 更新奖励
     * 和切换奖励点
     */
    private fun setNextReward() {
        // Stores the finished reward's absolute time as video time.
        LoginUtils.setVideoTime(mTimerRewardList[mCurrRewardIndex].time)

        // Only the running state gets the animated completion; any other state marks the chest
        // plainly with mState.
        if (this@TimerView.mState != TimerConstant.running) {
            mRewardViewList[mCurrRewardIndex].setRewardComplete(mState)
        } else {
            mRewardViewList[mCurrRewardIndex].setRewardCompleteAnim()
        }
        // Moves to the next chest and repositions the label over it. receiveAwardsEnd calls this
        // only when isRewardNext holds, so the new index has a view.
        this@TimerView.mCurrRewardIndex++
        /**
         * 设置 下一款最长浮变状态文字
         */
        refreshCountDownPosition()

    }


    /**
     * 设置进度
     */
    fun setTimerProgress(progress: Float, state: String) {
        /**
         * Start Or Pausing
         * 激活点
         */
        this.mState = state

        // Progress is in absolute seconds, and subtracting earlier screens gives screen-relative
        // time. It is rounded half-up to one decimal through BigDecimal, so a value like 59.96
        // becomes 60.0 and the exact equality tests below can match.
        val timeTotal = progress - this@TimerView.mPassedScreenTotalTime
        val doubleTotal = BigDecimal(timeTotal.toDouble())
        val floatTotal = doubleTotal.setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
        when {
            // At the bar max, the last point is reached: the current reward is reported with
            // toggleScreen true and the label text is set to "0s". The bar itself is not updated
            // in this branch, and values above max match neither branch.
            floatTotal == this@TimerView.mTimerProgressBar.getMax().toFloat() -> {
                if (this.isRefreshNext()) {
                    getRewardAndAnimation(true)
                    mCountDownText.text = "0s"
                }

            }
            // Below max, hitting the current chest's point exactly (position × interval) reports
            // the reward and hides the label. Any other time refreshes the countdown, truncated to
            // whole seconds.
            floatTotal < mTimerProgressBar.getMax() -> {
                /**
                 * 到达奖励点 立即打开宝箱
                 */
                if (this.isRefreshNext() && floatTotal == (this@TimerView.mTimerRewardList[this@TimerView.mCurrRewardIndex].position * this@TimerView.mCurrScreenIntervalTime).toFloat()) {
                    getRewardAndAnimation(false)
                    this@TimerView.mCountDownLayout.visibility = View.INVISIBLE
                } else {
                    if (this.isRefreshNext()) {
                        refreshCountDownText(floatTotal.toInt())
                    }
                }
                /**
                 * 随 进度 动态刷新 -> 所有视图
                 */
                mTimerProgressBar.setProgress(floatTotal)
                // The overlay is moved using the bar's current progress and max, together with the
                // state string.
                mTimerPausingOverburdenView.setTranslationX(
                    mTimerProgressBar.getProgress(),
                    mTimerProgressBar.getMax(), state
                )
            }
        }
        // readRefreshTime is sent with the bean's day at every whole interval boundary except the
        // current chest's point. With interval 20 and the chest at 60, times 40 and 80 send it,
        // but 60 does not.
        if (this.isRefreshNext() && floatTotal % this@TimerView.mCurrScreenIntervalTime == 0f) {
            if (floatTotal != (this@TimerView.mTimerRewardList[this@TimerView.mCurrRewardIndex].position * this@TimerView.mCurrScreenIntervalTime).toFloat())
                mListener?.readRefreshTime(this@TimerView.mTimerInfoBean.day)
        }
    }

    /**
     * 奖励随状态变化
     */
    fun setTimerState(state: String) {
        when {
            // Running: a pausing fade in progress is cancelled, and a recovery fade starts from
            // the color it reached. The bar color is also set to running directly, and every
            // chest, the clock and the overlay switch to running.
            state == TimerConstant.running -> {
                /**
                 * 解决 状态响应比动画的瞬间更快
                 * Pausing结束但又快速变Running 会出现Pausing结果Running 无法做到动画转场
                 */
                isCompleteAnimator = false
                if (colorAnimator.isRunning) {
                    colorAnimator.cancel()
                    // cancel() delivered onAnimationEnd, which set the flag true, so it is cleared
                    // again to let a later pausing state start the fade.
                    isCompleteAnimator = false
                    if (!recoveryColorAnimator.isRunning) {
                        recoveryColorAnimator()
                        recoveryColorAnimator.start()
                    }
                }
                mRewardViewList.forEach {
                    it.runningState()
                }
                mTimerClockView.runningRotation()
                mTimerClockView.runningState()
                mTimerPausingOverburdenView.runningState()
                mTimerProgressBar.setReachedBarColor(COLOR_RUNNING)
            }
            // Pausing: the clock keeps its running rotation. The fade and the pausing states of
            // chests, overlay and clock start only while the fade is neither running nor finished,
            // so repeated pausing calls do not restart it.
            state == TimerConstant.pausing -> {
                /**
                 * 变色重启
                 */
                mTimerClockView.runningRotation()
                if (!colorAnimator.isRunning && !isCompleteAnimator) {
                    mRewardViewList.forEach {
                        it.pausingState()
                    }
                    colorAnimator.duration = TimerConstant.pausing_time
                    colorAnimator.start()
                    mTimerPausingOverburdenView.pausingState()
                    mTimerClockView.pausingState()
                }
            }
            // Paused: the fade stops, the flag is cleared for the next pausing state, and the bar
            // switches at once to the paused color.
            state == TimerConstant.paused -> {
                colorAnimator.cancel()
                isCompleteAnimator = false
                mRewardViewList.forEach {
                    it.pausedState()
                }
                mTimerClockView.pausedRotation()
                mTimerClockView.pausedState()
                mTimerPausingOverburdenView.pausedState()
                mTimerProgressBar.setReachedBarColor(COLOR_PAUSED)

            }
        }
    }

    /**
     * 设置计时器Listener
     */
    fun setTimerListener(listener: TimerViewListener) {
        // Replaces any earlier listener, since the view holds only one.
        this@TimerView.mListener = listener
    }
}
