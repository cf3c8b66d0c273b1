/*
 * A two-choice vote widget with a tappable area and a progress bar for each side. It animates the
 * bars and percentage texts to the current vote split once a choice is made. A single tap on a
 * choice area records the choice and adds one vote to that side. It then disables both areas and
 * runs the ratio, width, max and animation steps. A later double tap on the other side's bar moves
 * one vote across and replays the animation. mFunnyNum, mNotNum and mFunnyState are shared by
 * every step, and the listener hears of each choice before its animation is set up.
 */
package com.zj.rebuild.funny_or_not

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.widgets.ScrollingDigitalAnimation
import com.zj.rebuild.R
import com.ixrazo.browsecenter.widgets.dialog.CcReViewFirstDescriptionDialogView

/**
 * @Description: funny or not选择跟进度条展现的控件
 */
class CcReViewPkProgressView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Shared by the value animator and both scrolling digit texts, so the bars and numbers run
     * over the same span.
     */
    private val mAnimationDuration = 500L


    // progress景点布局的宽度，需要先减去最外层对应View的boundaryWidth，再减去stateWidth
    // MARK 计算progress最大的宽度不动
    private val mPaternalMarginWidth = SizeUtils.dp2px(context, 18f) * 2 // 父控件布局左右的边距,乘以2
    private val marginStateWidth = SizeUtils.dp2px(context, 8f) // 两个文字描述的间距
    /**
     * Width shared by the two side layouts. For example, a 1080 px screen whose margins come to
     * 108 px and 24 px leaves 948 px to split by ratio.
     */
    private val mRealWidth = SizeUtils.getScreenWidth(context) - mPaternalMarginWidth - marginStateWidth
    /**
     * Lower bound for either side's width in setStateViewWidth, so a side with a small share keeps
     * room for its text.
     */
    private val minStateLayoutWidth = SizeUtils.dp2px(context, 92f)

    /**
     * Set on every choice; it decides which bar accepts a double tap, which is always the side not
     * currently chosen.
     */
    private var mFunnyState: Boolean = false  // 当前选择的是否是funny

    private var mFunnyRatio: Float = 0f // funnny的比例情况，计算progress的程度
    private var mNotRatio: Float = 0f // not的比例情况，计算progress的程度
    private var mTotal: Float = 0f // 总计数 用来计算比例

    /**
     * Taps counted inside one double-click window; the delayed runnable resets them to 0.
     */
    private var clickFunnyCount: Int = 0
    private var clickNotCount: Int = 0

    // ProgressBar 结束值的放大倍数 ps：progress的max是动态的有可能会non,进行放大的目的是动画计算的流畅和脏数据的显示
    private var AMPLIFICATION_FACTOR: Int = 100
    /**
     * Vote counts start at 1, and setPkValue turns 0 into 1, so the total used as a divisor starts
     * above zero.
     */
    private var mFunnyNum = 1
    private var mNotNum = 1

    // 双击的时间间隔
    private val mDoubleClickTimeout = 200L

    // 双击判断使用的Handler
    private val mClickHandler = Handler()

    private var mListener: ChoiceVideoStateListener? = null

    /**
     * Lazy lookups resolve on first access, which happens in init after the layout is inflated.
     */
    private val mCcReViewFunnyLayout by lazy { findViewById<RelativeLayout>(R.id.mCcReViewFunnyLayout) }
    private val mCcReViewNotLayout by lazy { findViewById<RelativeLayout>(R.id.mCcReViewNotLayout) }
    private val mCcReViewFunnyProgressBar by lazy { findViewById<ProgressBar>(R.id.mCcReViewFunnyProgressBar) }
    private val mCcReViewNotProgressBar by lazy { findViewById<ProgressBar>(R.id.mCcReViewNotProgressBar) }
    private val mCcReViewFunnyAnimationText by lazy { findViewById<ScrollingDigitalAnimation>(R.id.mCcReViewFunnyAnimationText) }
    private val mCcReViewNotAnimationText by lazy { findViewById<ScrollingDigitalAnimation>(R.id.mCcReViewNotAnimationText) }
    private val mCcReViewFunnyTextLayout by lazy { findViewById<LinearLayout>(R.id.mCcReViewFunnyTextLayout) }
    private val mCcReViewNotTextLayout by lazy { findViewById<LinearLayout>(R.id.mCcReViewNotTextLayout) }
    private val mFunnyAndNotClickLayout by lazy { findViewById<LinearLayout>(R.id.mFunnyAndNotClickLayout) }
    private val mFunnyAndNotLayout by lazy { findViewById<LinearLayout>(R.id.mFunnyAndNotLayout) }
    private val mNotClickLayout by lazy { findViewById<LinearLayout>(R.id.mNotClickLayout) }
    private val mFunnyClickLayout by lazy { findViewById<LinearLayout>(R.id.mFunnyClickLayout) }
    private val mCcReViewNotInfoText by lazy { findViewById<AppCompatTextView>(R.id.mCcReViewNotInfoText) }
    private val mCcReViewFunnyInfoText by lazy { findViewById<AppCompatTextView>(R.id.mCcReViewFunnyInfoText) }


    init {
        // Must run before any lazy view below is touched, or findViewById finds nothing.
        inflate(context, R.layout.browse_cc_review_pk_progress_view_layout, this)
        mNotClickLayout.setOnClickListener(this)
        mFunnyClickLayout.setOnClickListener(this)
        mCcReViewFunnyProgressBar.setOnClickListener(this)
        mCcReViewNotProgressBar.setOnClickListener(this)

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.mFunnyClickLayout -> {
                setTipsGuideState()
                oneClick(true)
            }
            R.id.mNotClickLayout -> {
                setTipsGuideState()
                oneClick(false)
            }
            R.id.mCcReViewFunnyProgressBar -> {
                if (mFunnyState) return
                // The first tap posts a runnable and a second tap within 200 ms raises the count
                // to 2. When the first runnable fires it sees 2, switches the vote, then removes
                // the second runnable and resets the count. One tap leaves 1 and three leave 3, so
                // neither acts.
                clickFunnyCount++
                mClickHandler.postDelayed(Runnable {
                    if (clickFunnyCount == 2) {
                        doubleClick(true)
                    }
                    mClickHandler.removeCallbacksAndMessages(null)
                    clickFunnyCount = 0
                }, mDoubleClickTimeout)
            }
            R.id.mCcReViewNotProgressBar -> {
                if (!mFunnyState) return
                clickNotCount++
                mClickHandler.postDelayed(Runnable {
                    if (clickNotCount == 2) {
                        doubleClick(false)
                    }
                    mClickHandler.removeCallbacksAndMessages(null)
                    clickNotCount = 0
                }, mDoubleClickTimeout)
            }
        }
    }

    /**
     * 双击 改变进度条
     * @param isFunny Boolean
     */
    private fun doubleClick(isFunny: Boolean) {
        // Order: store the choice and notify, restyle and move one vote, clear the old bars, then
        // recompute and animate.
        setProgressCallBack(isFunny, true)


        setProgressInfoStyle(isFunny, true)

        setProgressClickStyle(true)

        setStartAnimator()
    }


    /**
     * 单次点击 带动progress的属性变化
     * @param isFunny Boolean
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun oneClick(isFunny: Boolean) {
        // A single tap also disables both choice areas, so afterwards only a double tap on a bar
        // can change the choice.
        setProgressCallBack(isFunny, false)

        setProgressInfoStyle(isFunny, false)

        setProgressClickStyle(false)

        setStartAnimator()


    }


    /**
     * 重置初始化状态
     */
    fun resumeInitialization() {
        // Counts and mFunnyState are kept; setPkValue supplies fresh counts before the next
        // choice.
        resumeInitProgress()
        mFunnyClickLayout.isEnabled = true
        mNotClickLayout.isEnabled = true
        setLayoutState(false)
    }

    /**
     * 切换进度布局与点击选择布局的显示
     */
    @SuppressLint("SetTextI18n")
    private fun setLayoutState(showProgress: Boolean) {
        // Exactly one of the two layouts is visible: the bars after a choice, the choice areas
        // otherwise.
        mFunnyAndNotLayout.visibility = if (showProgress) View.VISIBLE else View.GONE
        mFunnyAndNotClickLayout.visibility = if (showProgress) View.GONE else View.VISIBLE
        if (showProgress) {
            mCcReViewNotInfoText.text = context.getString(R.string.CHOSEN_NOT)
            mCcReViewFunnyInfoText.text = context.getString(R.string.CHOSEN_FUNNY)
        }
    }

    /**
     * 重置状态，准备进行再一次的进度更新
     */
    private fun resumeInitProgress() {
        // Empties texts and progress so the next animation grows from zero instead of from the
        // last values.
        mCcReViewFunnyAnimationText.text = ""
        mCcReViewNotAnimationText.text = ""
        mCcReViewNotInfoText.text = ""
        mCcReViewFunnyInfoText.text = ""
        mCcReViewFunnyProgressBar.progress = 0
        mCcReViewNotProgressBar.progress = 0
    }

    /**
     * 计算比例 计算进度条Progress的值 计算funny不动的宽度
     */
    private fun setStartAnimator() {
        // Ratios feed both widths and the percentage text, and the max must be set before the
        // animator writes progress.
        setValueRatio() // 计算进度的比例

        setStateViewWidth() // 计算funny and not 的width

        setRatioProgress() // 设置Progress的total

        startValueAnimator() // 开始动画
    }

    /**
     * 设置选择状态并回调监听
     * @param isFunny Boolean
     * @param isDoubleClick Boolean
     */
    private fun setProgressCallBack(isFunny: Boolean, isDoubleClick: Boolean) {
        // The listener is told before styles or counts change, with isDoubleClick marking a
        // switch.
        mFunnyState = isFunny
        mListener?.videoState(mFunnyState, isDoubleClick)
    }

    /**
     * 设置点击进度条的额样式
     * @param isDouble Boolean
     */
    private fun setProgressClickStyle(isDouble: Boolean) {
        if (isDouble) {
            // On a double tap the choice areas are already disabled from the earlier single tap,
            // so only the bars need clearing.
            resumeInitProgress()
        } else {
            mFunnyClickLayout.isEnabled = false
            mNotClickLayout.isEnabled = false
        }
    }

    /**
     * 设置进度条的属性：progress的样式选中，描述的给与，数值参与计算
     * @param isFunny Boolean
     * @param isDoubleClick Boolean
     */
    private fun setProgressInfoStyle(isFunny: Boolean, isDoubleClick: Boolean) {
        if (isFunny) {
            mFunnyClickLayout.setBackgroundResource(R.drawable.browse_vore_click_choice_shape)
            mCcReViewFunnyProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.browse_chooce_funny_progress_style)
            mCcReViewNotProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.browse_not_choose_progress_left_style)
            // A single tap adds one vote; a double tap moves one. For example, funny 5 and not 3
            // with not chosen become funny 6 and not 2.
            mFunnyNum++
            if (isDoubleClick) mNotNum--
        } else {
            mNotClickLayout.setBackgroundResource(R.drawable.browse_vore_click_choice_shape)
            mCcReViewFunnyProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.browse_not_choose_progress_right_style)
            mCcReViewNotProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.browse_choose_not_progress_style)
            mNotNum++
            if (isDoubleClick) mFunnyNum--
        }
    }

    /**
     * 设置Ratio的值
     * 用于计算比例
     */
    private fun setValueRatio() {
        // For example, funny 3 and not 1 give a total of 4, so funny is 0.75 and not is 0.25; not
        // is taken as the remainder so the two sum to 1.
        mTotal = (mNotNum + mFunnyNum).toFloat()
        mFunnyRatio = mFunnyNum / mTotal
        mNotRatio = 1f - mFunnyNum / mTotal
    }


    /**
     * 给ProgressBar设置最大值（票数乘以放大倍数）
     */
    private fun setRatioProgress() {
        // The animator ends at count times 100, which equals this max, so each bar finishes full.
        // The split shows in the layout widths, not the fill.
        mCcReViewFunnyProgressBar.max = (mFunnyNum * AMPLIFICATION_FACTOR)
        mCcReViewNotProgressBar.max = (mNotNum * AMPLIFICATION_FACTOR)
    }

    private fun setRatioTextAnimation() {
        mCcReViewFunnyAnimationText.setDuration(mAnimationDuration)
        mCcReViewNotAnimationText.setDuration(mAnimationDuration)
        mCcReViewFunnyAnimationText.setPostfixString("%")
        mCcReViewNotAnimationText.setPostfixString("%")
        // Each text counts from 0 to its rounded percent. For example, a ratio of 0.666 gives
        // 66.6, which rint makes 67.
        mCcReViewFunnyAnimationText.setNumberString("0", Math.rint((mFunnyRatio * AMPLIFICATION_FACTOR).toDouble()).toInt().toString())
        mCcReViewNotAnimationText.setNumberString("0", Math.rint((mNotRatio * AMPLIFICATION_FACTOR).toDouble()).toInt().toString())
    }

    /**
     * 设置Funny和not的layout动态计算的宽度
     */
    private fun setStateViewWidth() {
        // For example, 948 px with ratios 0.75 and 0.25 gives 711 and 237. If 237 is under the
        // minimum, not gets the minimum and funny the rest. The not check comes first, so it wins
        // when both sides fall short.
        val tempFunny: Float = mRealWidth * mFunnyRatio
        val tempNot = mRealWidth * mNotRatio
        var targetFunny: Int
        var targetNot: Int

        when {
            tempNot < minStateLayoutWidth -> {
                targetFunny = mRealWidth - minStateLayoutWidth
                targetNot = minStateLayoutWidth
            }

            tempFunny < minStateLayoutWidth -> {
                targetFunny = minStateLayoutWidth
                targetNot = mRealWidth - minStateLayoutWidth
            }

            else -> {
                targetFunny = tempFunny.toInt()
                targetNot = tempNot.toInt()
            }
        }

        // The cast requires the parent to be a LinearLayout; assigning layoutParams back applies
        // the new width.
        val funnyLayoutParams: LinearLayout.LayoutParams = mCcReViewFunnyLayout.layoutParams as LinearLayout.LayoutParams
        funnyLayoutParams.width = targetFunny
        mCcReViewFunnyLayout.layoutParams = funnyLayoutParams

        val notLayoutParams: LinearLayout.LayoutParams = mCcReViewNotLayout.layoutParams as LinearLayout.LayoutParams
        notLayoutParams.width = targetNot
        mCcReViewNotLayout.layoutParams = notLayoutParams
    }

    /**
     * 属性动画开启，progress开始变化
     */
    private fun startValueAnimator() {
        // The 0 to 1 fraction drives both the text fade-in and the progress fill of both bars.
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = mAnimationDuration
        valueAnimator.startDelay = 900L
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            val animatedValue: Float = animation.animatedValue as Float
            mCcReViewFunnyTextLayout.alpha = animatedValue
            mCcReViewNotTextLayout.alpha = animatedValue
            mCcReViewFunnyProgressBar.progress = (mFunnyNum * animatedValue * AMPLIFICATION_FACTOR).toInt()
            mCcReViewNotProgressBar.progress = (mNotNum * animatedValue * AMPLIFICATION_FACTOR).toInt()
        }

        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Shows the bar layout, sets its labels and starts the digit animations together
                // with the fill.
                setLayoutState(true)
                setRatioTextAnimation()
            }

            override fun onAnimationEnd(animation: Animator) {
                // The flag is set before the dialog check, so if the context is not a live
                // Activity the notice is skipped for good.
                if (!LoginUtils.firstInReViewGuide) { // 第一次进入弹窗须知，后面都不显示
                    LoginUtils.firstInReViewGuide = true
                    val activity = context as? Activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        CcReViewFirstDescriptionDialogView(context).show()
                    }

                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        valueAnimator.start()
    }

    /**
     * 设置funny和not的票数，为0时按1处理
     */
    fun setPkValue(funny: Int, not: Int) {
        // Zero counts become 1, which keeps the total above zero and gives each bar a non-zero
        // max.
        mFunnyNum = if (funny == 0) 1 else funny
        mNotNum = if (not == 0) 1 else not
    }

    /**
     * 双击判断的时间间隔
     * @return Long    毫秒级别
     */
    fun getMDoubleClickTimeout(): Long {
        // Lets callers match their own timing to the 200 ms double-tap window.
        return mDoubleClickTimeout
    }

    private fun setTipsGuideState() {
        // Only records that a choice was tapped once; nothing here reads the flag.
        if (!LoginUtils.firstInReViewTipsGuide) { // 第一次在点击选择的时候调用
            LoginUtils.firstInReViewTipsGuide = true
        }
    }

    fun setChoiceVideoStateListener(listener: ChoiceVideoStateListener) {
        this.mListener = listener
    }


    /**
     * Implemented by the host to learn of each choice: isDouble is false for the first tap on a
     * choice area and true for a double-tap switch.
     */
    interface ChoiceVideoStateListener {
        /**
         *  回调当前选择的是否是funny，以及是否是双击切换
         */
        fun videoState(isFunny: Boolean, isDouble: Boolean)
    }

}
