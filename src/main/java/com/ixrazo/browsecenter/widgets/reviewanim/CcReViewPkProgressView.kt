/*
 * Shows a two-sided funny/not vote as a pair of bars with percentage texts: a tap on either click
 * layout records a choice, and a double tap on the opposite bar moves that vote. Each path runs
 * setProgressCallBack, then setProgressInfoStyle, then setProgressClickStyle, then
 * setStartAnimator. They share the counts, the ratios derived from them and mFunnyState.
 * setPkValue seeds the counts that later taps change, and resumeInitialization brings back the
 * click layout.
 */
package com.ixrazo.browsecenter.widgets.reviewanim

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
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
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.utils.BrowseDialogShowUtils
import kotlin.math.round

/**
 * 功能：回看详情  funny not 选择控件
 */
class CcReViewPkProgressView @JvmOverloads constructor(context: Context, attrs :AttributeSet?=null, defStyle :Int = 0) : LinearLayout(context, attrs, defStyle) ,View.OnClickListener {
    /**
     * Each view is looked up lazily on first use. In init that use comes after inflate has added
     * the layout's children, so the lookups find them.
     */
    private val mCcReViewFunnyLayout: RelativeLayout by lazy { findViewById(R.id.mCcReViewFunnyLayout) }
    private val mCcReViewNotLayout: RelativeLayout by lazy { findViewById(R.id.mCcReViewNotLayout) }
    private val mCcReViewFunnyProgressBar: ProgressBar by lazy { findViewById(R.id.mCcReViewFunnyProgressBar) }
    private val mCcReViewNotProgressBar: ProgressBar by lazy { findViewById(R.id.mCcReViewNotProgressBar) }
    private val mCcReViewFunnyAnimationText: ScrollingDigitalAnimation by lazy { findViewById(R.id.mCcReViewFunnyAnimationText) }
    private val mCcReViewNotAnimationText: ScrollingDigitalAnimation by lazy { findViewById(R.id.mCcReViewNotAnimationText) }
    private val mCcReViewFunnyTextLayout: LinearLayout by lazy { findViewById(R.id.mCcReViewFunnyTextLayout) }
    private val mCcReViewNotTextLayout: LinearLayout by lazy { findViewById(R.id.mCcReViewNotTextLayout) }
    private val mFunnyAndNotClickLayout: LinearLayout by lazy { findViewById(R.id.mFunnyAndNotClickLayout) }
    private val mFunnyAndNotLayout: LinearLayout by lazy { findViewById(R.id.mFunnyAndNotLayout) }
    private val mNotClickLayout: LinearLayout by lazy { findViewById(R.id.mNotClickLayout) }
    private val mFunnyClickLayout: LinearLayout by lazy { findViewById(R.id.mFunnyClickLayout) }
    private val mCcReViewNotInfoText: AppCompatTextView by lazy { findViewById(R.id.mCcReViewNotInfoText) }
    private val mCcReViewFunnyInfoText: AppCompatTextView by lazy { findViewById(R.id.mCcReViewFunnyInfoText) }


    private val  mAnimationDuration = 500L   // 动画执行时长
    /**
     * Both side margins of the parent together, 18 dp each.
     */
    private val mPaternalMarginWidth = SizeUtils.dp2px(context , 18f) *2    // 父布局 左右margin 占用宽度
    private val  marginStateWidth =SizeUtils.dp2px(context,8f)   //  状态布局中间的间隔
    /**
     * Width shared by the two state layouts. For example, a 1080-pixel screen with margins
     * totalling 108 and a gap of 24 leaves 948.
     */
    private val  mRealWidth = SizeUtils.getScreenWidth(context) - mPaternalMarginWidth - marginStateWidth   // 实际可用宽度
    private val  minStateLayoutWidth = SizeUtils.dp2px(context , 92f)     // 比例过小状态下 最小状态控件宽度
    /**
     * Scales counts into progress maxima and ratios into percentages. For example, a ratio of 0.6
     * gives 60.
     */
    private var AMPLIFICATION_FACTOR= 100   //  进度条扩大倍数
    /** funny Ratio   占比比例 */
    private var mFunnyRatio = 0f
    /** not Ratio   占比比例 */
    private var mNotRatio = 0f
    /** 点赞数量 */
    private var mFunnyNum = 1
    /** 点踩数量 */
    private var mNotNum = 1
    /**
     * Sum of both counts, rebuilt by setValueRatio before every animation.
     */
    private var mTotal =0f   // 总数量
    /** 连续点击时间 */
    val mDoubleClickTimeout = 200L
    /**
     * Set by setProgressCallBack. The bar double-tap guards read it, so only the bar of the side
     * not currently chosen reacts.
     */
    private var mFunnyState = false  // true  funny 选中态   ，false 踩 选择状态
    /** 记录点击点赞 累计点击 数量 */
    private var clickFunnyCount = 0
    /** 记录点击点踩 累计点击 数量 */
    private var clickNotCount = 0
    /** 双击判断使用的Handler */
    private val mClickHandler = Handler()

    /**
     * Inflates the layout into this view, then wires the two click layouts and both bars to
     * onClick.
     */
    init {
        inflate(context, R.layout.browse_cc_review_pk_progress_view_layout,this)
        mNotClickLayout.setOnClickListener(this)
        mFunnyClickLayout.setOnClickListener(this)
        mCcReViewFunnyProgressBar.setOnClickListener(this)
        mCcReViewNotProgressBar.setOnClickListener(this)
    }

    /**
     * isDouble is false for a first choice and true when a double tap moved the vote.
     */
    interface  ChoiceVideoStateListener{
        fun videoState(isFunny: Boolean , isDouble: Boolean)
    }

    private var mListener : ChoiceVideoStateListener?=null

    override fun onClick(v: View) {
        when(v.id){
            // Both click layouts lead to oneClick. Afterwards they stay disabled until
            // resumeInitialization.
            R.id.mNotClickLayout ->{   // 点踩
                setTipsGuideState()
                oneClick(false)
            }
            R.id.mFunnyClickLayout ->{ //  点赞
                setTipsGuideState()
                oneClick(true)
            }
            R.id.mCcReViewFunnyProgressBar ->{ //  点赞
                // The funny bar switches the vote to funny, so it ignores taps while funny is
                // already chosen.
                if (mFunnyState)return
                // First tap sets the count to 1 and posts check A, and a second tap within 200 ms
                // makes it 2 and posts B. When A runs it sees 2, switches the vote, drops B and
                // resets the count. With one tap, A sees 1 and only resets.
                clickFunnyCount++
                mClickHandler.postDelayed(object : Runnable {
                    override fun run() {
                        if (clickFunnyCount == 2) {
                            doubleClick(true)
                        }
                        // Removing everything drops the check posted by the second tap, so it
                        // never runs against the reset count.
                        mClickHandler.removeCallbacksAndMessages(null)
                        clickFunnyCount=0
                    }
                }, mDoubleClickTimeout)

            }
            R.id.mCcReViewNotProgressBar ->{ // 点踩
                // Mirror of the funny bar: this bar moves the vote to not, so it ignores taps
                // while not is already chosen.
                if (!mFunnyState)return
                clickNotCount++
                mClickHandler.postDelayed(object : Runnable {
                    override fun run() {
                        if (clickNotCount == 2) {
                            doubleClick(false)
                        }
                        mClickHandler.removeCallbacksAndMessages(null)
                        clickNotCount=0
                    }
                }, mDoubleClickTimeout)
            }
        }
    }

    /**
     * 切换点击
     *  true  funny 点击   false not 点击
     */
    private fun doubleClick(isFunny: Boolean){
        // Moves an existing vote. After setPkValue(3, 4) and a tap on not, the counts are 3/5; a
        // double tap on the funny bar makes them 4/4, shown as 50% each.
        setProgressCallBack(isFunny , true)
        setProgressInfoStyle(isFunny , true )
        // Passing true clears bars and texts so the animation replays from zero. The click layouts
        // stay disabled.
        setProgressClickStyle(true)
        setStartAnimator()
    }

    /** 单击选择
     * true  funny 点击   false not 点击*/
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun oneClick(isFunny: Boolean ){

        setProgressCallBack(isFunny , false)
        setProgressInfoStyle(isFunny , false )
        // Disables both click layouts, so a single-tap choice is counted once.
        setProgressClickStyle(false)
        setStartAnimator()
    }

    /**
     * 重置 进度
     */
    private fun resumeInitProgress(){
        mCcReViewFunnyAnimationText.text = ""
        mCcReViewNotAnimationText.text = ""
        mCcReViewNotInfoText.text = ""
        mCcReViewFunnyInfoText.text  = ""
        mCcReViewFunnyProgressBar.progress = 0
        mCcReViewNotProgressBar.progress =  0
    }

    /** 设置隐藏 显示状态
     * true  显示比例分数 false 显示点击状态*/
    @SuppressLint("SetTextI18n")
    private fun setLayoutState(boolean: Boolean){
        // true shows the result layout and hides the click layout; false does the reverse.
        mFunnyAndNotLayout.visibility =if (boolean) View.VISIBLE else  View.GONE
        mFunnyAndNotClickLayout.visibility =if (boolean) View.GONE else  View.VISIBLE
        if (boolean){
            mCcReViewNotInfoText.text = context.getString(R.string.CHOSEN_NOT)
            mCcReViewFunnyInfoText.text = context.getString(R.string.CHOSEN_FUNNY)
        }
    }

    /** 设置 比例点击回调 */
    private fun setProgressCallBack(isFunny: Boolean , isDouble: Boolean){
        // Recorded before the listener runs; the double-tap guards in onClick read it.
        mFunnyState = isFunny
        // With no listener set, the choice still updates counts and animation.
        mListener?.videoState(isFunny , isDouble)
    }

    private fun setProgressClickStyle(boolean: Boolean){
        if (boolean){
            resumeInitProgress()
        }else{
            mFunnyClickLayout.isEnabled =false
            mNotClickLayout.isEnabled =false
        }
    }

    /**
     * 设置进度 样式与数值
     */
    @SuppressLint("ResourceAsColor", "UseCompatLoadingForDrawables")
    private fun setProgressInfoStyle(isFunny: Boolean , isDoubleClick: Boolean){
        if (isFunny){  // 点赞
            // Only the tapped layout gets the chosen background; the other layout's background is
            // left as it was.
            mFunnyClickLayout.setBackgroundResource(R.drawable.browse_vore_click_choice_shape)
            mCcReViewFunnyProgressBar.progressDrawable =
                ContextCompat.getDrawable(context,R.drawable.browse_chooce_funny_progress_style)
            mCcReViewNotProgressBar.progressDrawable = ContextCompat.getDrawable(
                context,R.drawable.browse_not_choose_progress_left_style)
            //  点赞 数量累计
            mFunnyNum++
            //  如果是双击你状态 需要同时 -1
            if (isDoubleClick) mNotNum--
        }else{
            mNotClickLayout.setBackgroundResource(R.drawable.browse_vore_click_choice_shape)
            mCcReViewFunnyProgressBar.progressDrawable =
                ContextCompat.getDrawable(context,R.drawable.browse_not_choose_progress_right_style)
            mCcReViewNotProgressBar.progressDrawable = ContextCompat.getDrawable(
                context,R.drawable.browse_choose_not_progress_style)
            //  点踩 数量累计
            mNotNum++
            //  如果是双击你状态 需要同时 -1
            if (isDoubleClick) mFunnyNum--
        }
    }

    /** 设置进度比例
     *  传入funny  not 对应  比例值
     * */
    fun setPkValue(funny: Int , not: Int ){
        // Zero counts become 1. setPkValue(0, 0) therefore shows 50% each instead of dividing zero
        // by a zero total in setValueRatio.
        mFunnyNum = funny
        mNotNum = not
        if (funny==0)  mFunnyNum =1
        if (not==0) mNotNum = 1
    }

    /**
     * 设置 视频 转 Up Down 数值
     */
    private fun setRatioProgress(){
        // The max is the count × 100, and the animator ends each bar's progress at that same
        // value, so both bars end full. Four funny votes give max 400 and final progress 400.
        mCcReViewFunnyProgressBar.max = mFunnyNum * AMPLIFICATION_FACTOR
        mCcReViewNotProgressBar.max = mNotNum * AMPLIFICATION_FACTOR
    }

    /**
     * 设置百分比文字滚动动画
     */
    private fun setRatioTextAnimation(){
        mCcReViewFunnyAnimationText.setDuration(mAnimationDuration)
        mCcReViewNotAnimationText.setDuration(mAnimationDuration)
        mCcReViewFunnyAnimationText.setPostfixString("%")
        mCcReViewNotAnimationText.setPostfixString("%")
        // The ratio times 100 is rounded with ties to even. With a funny ratio of 0.375, 37.5
        // shows 38, and the not side's 62.5 shows 62, so the two add up to 100.
        mCcReViewFunnyAnimationText.setNumberString(0.toString()  ,  "${round(mFunnyRatio * AMPLIFICATION_FACTOR).toInt()}")
        mCcReViewNotAnimationText.setNumberString(0.toString() , "${round(mNotRatio * AMPLIFICATION_FACTOR).toInt()}")
    }

    /**
     * 设置 比例布局 开始滚动
     */
    private fun setStartAnimator(){
        /* 比例计算*/
        setValueRatio()
        /* 设置 布局宽度 */
        setStateViewWidth()
        /* 进度最大值 */
        setRatioProgress()
        /* 数值动画*/
        startValueAnimator()
    }

    /**
     * 设置状态栏宽度
     * 根据 比例布局最小显示值 动态调整
     */

    private fun setStateViewWidth(){
        // Reads the ratios, so setValueRatio must run first. Example: width 948, minimum 276,
        // ratios 0.8/0.2. Not would get 189.6, so it is raised to 276 and funny gets 672. Only one
        // side is clamped, and the not side is checked first.
        var funnyLayoutWidth = (mRealWidth * mFunnyRatio)
        var notLayoutWidth = (mRealWidth * mNotRatio)
        if (notLayoutWidth < minStateLayoutWidth){
            notLayoutWidth = minStateLayoutWidth.toFloat()
            funnyLayoutWidth = (mRealWidth - minStateLayoutWidth).toFloat()
        }else{
            if (funnyLayoutWidth < minStateLayoutWidth){
                funnyLayoutWidth = minStateLayoutWidth.toFloat()
                notLayoutWidth = (mRealWidth - minStateLayoutWidth).toFloat()
            }
        }
        // Assigning the params back makes the layout apply the new width.
        val mCcReViewFunnyLayoutParams = mCcReViewFunnyLayout.layoutParams as LayoutParams
        mCcReViewFunnyLayoutParams.width = funnyLayoutWidth.toInt()
        mCcReViewFunnyLayout.layoutParams = mCcReViewFunnyLayoutParams

        val mCcReViewNotLayoutParams = mCcReViewNotLayout.layoutParams as LayoutParams
        mCcReViewNotLayoutParams.width = notLayoutWidth.toInt()
        mCcReViewNotLayout.layoutParams = mCcReViewNotLayoutParams


    }
    /**
     * 数值动画
     */
    private fun startValueAnimator(){
        // Runs from 0 to 1 over 500 ms after a 900 ms delay. Each frame fades in both text layouts
        // and moves the bars.
        val animator = ValueAnimator.ofFloat(0f ,  1f)
        animator.duration = mAnimationDuration
        animator.startDelay = 900L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            mCcReViewFunnyTextLayout.alpha = value
            mCcReViewNotTextLayout.alpha = value
            // At value 0.5 with 4 funny votes, the progress is 200 of a max of 400.
            mCcReViewFunnyProgressBar.progress = (mFunnyNum * value * AMPLIFICATION_FACTOR).toInt()
            mCcReViewNotProgressBar.progress = (mNotNum * value * AMPLIFICATION_FACTOR).toInt()
        }
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator?) {
                // Switches to the result layout and starts the percentage texts scrolling from 0.
                setLayoutState(true)
                setRatioTextAnimation()

            }

            override fun onAnimationEnd(animation: Animator?) {
                // The guide dialog appears once. The flag is set before showing, so a later
                // animation skips it.
                if (!LoginUtils.firstInReViewGuide){
                    LoginUtils.firstInReViewGuide =true
                    BrowseDialogShowUtils.showCcReViewGuideDialogView(context)
                }
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })

        animator.start()
    }

    /**
     * 设置 funny & not 百分比 比例值
     */
    private fun  setValueRatio(){
        // The not ratio is taken as the complement, so the two ratios always sum to 1.
        mTotal =(mFunnyNum+mNotNum).toFloat()
        mFunnyRatio =  mFunnyNum /mTotal
        mNotRatio =1-(mFunnyNum /mTotal)
    }

    /**
     * 设置选择回调
     */
    fun setChoiceVideoStateListener(listener: ChoiceVideoStateListener){
        mListener = listener
    }

    /**
     * 设置引导视频 状态
     *  是否第一次进来
     */
    private fun setTipsGuideState(){
        // Marks the tips guide as seen on the first tap of either click layout.
        if (!LoginUtils.firstInReViewTipsGuide){
            LoginUtils.firstInReViewTipsGuide =true
        }
    }

    /**
     * 还原为 点击状态
     */
    fun resumeInitialization() {
        // Clears the bars and texts and enables the click layouts again. Counts and the chosen
        // state are left unchanged.
        resumeInitProgress()
        mFunnyClickLayout.isEnabled = true
        mNotClickLayout.isEnabled = true
        // Shows the click layout again. The chosen background set by setProgressInfoStyle is not
        // reset here.
        setLayoutState(false)
    }
}
