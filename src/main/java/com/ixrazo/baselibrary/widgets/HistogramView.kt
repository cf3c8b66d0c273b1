/*
 * Draws a seven-section bar chart with a title, a grid, value labels in the right margin and day
 * labels under the bars, plus a single TextView child that shows the selected bar's value.
 * setListData stores the labels, values and value type, derives the four axis labels from the
 * largest value, then posts a redraw. onMeasure fixes the chart width and the section width that
 * all drawing and hit-testing use. onDraw draws the grid, the bars and the title, and rebuilds
 * mTouchAreaList from the bars it drew. The first draw after new data shows the tip over the last
 * bar, and a later tap on a section moves it there, so tips can only be placed once a draw has
 * filled the touch areas.
 */
package com.ixrazo.baselibrary.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.StringUtils

class HistogramView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    // 每一份的间隔
    private var mSubsectionWidth: Int = 0
    /**
     * Set in onMeasure as height divided by the section count; no drawing code in this class reads
     * it.
     */
    private var mSubsectionHeigh: Int = 0
    /**
     * Number of bars and sections, so each list given to setListData needs at least this many
     * entries before the first draw.
     */
    private var mSubsectionNum: Int = 7
    /**
     * Five lines: the grid top, the maximum-value line and three lines spaced a third of the bar
     * range apart, the last one at the bars' base.
     */
    private var mHorizontalLineNum: Int = 5
    private var mDefaultColumnHeight: Int = 0
    // 默认柱子宽度
    private var mDefaultHistogramWidth: Int = 0
    /**
     * Bar thickness, set in drawCylinder as the section width minus the inner spacing on both
     * sides; initShowTip reads it to centre the tip.
     */
    private var mCylinderWidth: Float = 0.toFloat()
    private var mDefaultTextSize: Int = 0
    private var mDefaultTextTitleSize: Int = 0

    private var mPaintDottedLine = Paint()
    private var mPaintSolidLine = Paint()
    private var mPaintCylinderLine = Paint()
    private var mPaintTextLine = Paint()
    private var mPaintTextTitleLine = Paint()
    private lateinit var customBoldFont: Typeface
    private lateinit var customMediumFont: Typeface

    private var mMaginLeftSize: Int = 0

    private var mMaginRightSize: Int = 0

    private var mLineWidth: Int = 0

    //    柱子内部间隙
    private var mInteriorSpacingOfHistogram = 0
    // x轴文字大小
    private var mXAxisTextHeight: Int = 0
    // x轴文字间距
    private var mXAxisTextSpacing = 0

    //    提示框尺寸
    private var mHeightOfPromptTextBox = 0
    private var mWidthOfPromptTextBox = 0

    private var mTipBoxOffset = 0
    private var mPath = Path()

    private lateinit var mListX: List<String>
    private lateinit var mListY: List<Float>
    private lateinit var mListYText: MutableList<Float>
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var maxY: Float = 0.toFloat()
    /**
     * Hit boxes for each section, cleared and refilled on every bar draw so they always match the
     * current size and data.
     */
    private val mTouchAreaList = mutableListOf<TouchArea>()

    /**
     * Y of the top grid line; the title is drawn in the band above it.
     */
    private var HsitoGramHeightStart = SizeUtils.dp2px(context, 45f).toFloat()

    /**
     * Makes onDraw place the tip once per data set. initShowTip adds a child view, which causes
     * another draw, so without this flag each draw would rebuild the tip.
     */
    private var isFirstDraw = true
    //虚线间隔
    private val mDashedLineInterval = 5f
    //标题
    private val mTitle = context.getString(R.string.Your_income_in_the_past_7_days)
    // 金币
    private val COINS_TYPE = 1
    // 现金
    private val CASH_TYPE = 2
    // 当前类型
    private var currentType = COINS_TYPE

    /**
     * Lets callers pass the coin type to setListData without reaching the private constant.
     */
    fun getCOINS_TYPE(): Int {
        return COINS_TYPE
    }
    fun getCASH_TYPE(): Int {
        return CASH_TYPE
    }

    init {
        // Must run before the paint setup, because the paints read the sizes and lateinit
        // typefaces that it assigns.
        initData()
        initPaintDottedLine()
        initPaintSolidLine()
        initPaintCylinderLine()
        initPaintTextLine()
        initPaintTextTitleLine()
        // A layout skips onDraw while its will-not-draw flag is set, and the chart has no background.
        setWillNotDraw(false)
    }

    private fun initData() {
        mLineWidth = SizeUtils.dp2px(context, 1f)
        mDefaultColumnHeight = SizeUtils.dp2px(context, 2f)
        mDefaultHistogramWidth = SizeUtils.dp2px(context, 29f)
        mDefaultTextSize = SizeUtils.dp2px(context, 10f)
        mDefaultTextTitleSize = SizeUtils.dp2px(context, 12f)
        mMaginLeftSize = SizeUtils.dp2px(context, 18f)
        mMaginRightSize = SizeUtils.dp2px(context, 34f)
        mInteriorSpacingOfHistogram = SizeUtils.dp2px(context, 8f)
        mXAxisTextHeight = SizeUtils.dp2px(context, 21f)
        mXAxisTextSpacing = SizeUtils.dp2px(context, 4f)

        mHeightOfPromptTextBox = SizeUtils.dp2px(context, 50f)
        mWidthOfPromptTextBox = SizeUtils.dp2px(context, 61f)
        mTipBoxOffset = SizeUtils.dp2px(context, 4f)
        mListX = mutableListOf()
        mListY = mutableListOf()
        mListYText = mutableListOf()
        customBoldFont = Typeface.createFromAsset(getContext().assets, "fonts/Helvetica-Neue-Condensed-Bold_22500.ttf")

        customMediumFont = Typeface.createFromAsset(getContext().assets, "fonts/HelveticaNeue-Medium.ttf")


    }
    //  虚线画笔
    private fun initPaintDottedLine() {
        mPaintDottedLine.style = Paint.Style.STROKE
        mPaintDottedLine.strokeWidth = mLineWidth.toFloat()
        mPaintDottedLine.color = ContextCompat.getColor(context, R.color.color_eeeeee)
        mPaintDottedLine.pathEffect = DashPathEffect(floatArrayOf(mDashedLineInterval, mDashedLineInterval), 0f)
        mPaintDottedLine.isAntiAlias = true
    }
    //  实线画笔
    private fun initPaintSolidLine() {
        mPaintSolidLine.style = Paint.Style.FILL
        mPaintSolidLine.strokeWidth = mLineWidth.toFloat()
        mPaintSolidLine.color = ContextCompat.getColor(context, R.color.color_eeeeee)
        mPaintSolidLine.isAntiAlias = true
    }
    private fun initPaintCylinderLine() {
        mPaintCylinderLine.style = Paint.Style.FILL
        mPaintCylinderLine.strokeWidth = mDefaultHistogramWidth.toFloat()
        mPaintCylinderLine.color = ContextCompat.getColor(context, R.color.common_new_main_tone_fea30f)
        mPaintCylinderLine.isAntiAlias = true
    }

    private fun initPaintTextLine() {
        mPaintTextLine.style = Paint.Style.FILL
        mPaintTextLine.textSize = mDefaultTextSize.toFloat()
        mPaintTextLine.color = ContextCompat.getColor(context, R.color.common_new_main_prompt_text_c1c2c6)
        mPaintTextLine.typeface = customBoldFont
        mPaintTextLine.isAntiAlias = true
    }
    private fun initPaintTextTitleLine() {
        mPaintTextTitleLine.style = Paint.Style.FILL
        mPaintTextTitleLine.textSize = mDefaultTextTitleSize.toFloat()
        mPaintTextTitleLine.color = ContextCompat.getColor(context, R.color.common_new_main_auxiliary_text_7a7a7a)
        mPaintTextTitleLine.typeface = customMediumFont
        mPaintTextTitleLine.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        // The grid is drawn first so the bars and labels paint over it.
        drawHorizontalLine(canvas)
        drawVerticalLine(canvas)
        drawCylinder(canvas)
        drawTextTitle(canvas)
        if (isFirstDraw) {
            initShowTip(mTouchAreaList.lastIndex)
            isFirstDraw = false
        }
    }
    //  画标题
    private fun drawTextTitle(canvas: Canvas) {
        val fontMetrics = mPaintTextLine.fontMetrics
        // The baseline sits one line height of the 10 dp axis paint below the top, even though the
        // text is drawn with the 12 dp title paint.
        val top = fontMetrics.descent - fontMetrics.ascent
        canvas.drawText(mTitle, mMaginLeftSize.toFloat(), top, mPaintTextTitleLine)

    }
    //  画柱子
    private fun drawCylinder(canvas: Canvas) {
        // Cleared here because the touch areas are rebuilt for the current layout and data on
        // every draw.
        mTouchAreaList.clear()
        mCylinderWidth = (mSubsectionWidth - mInteriorSpacingOfHistogram * 2).toFloat()
        // Bars are drawn as lines whose stroke is as wide as the bar.
        mPaintCylinderLine.strokeWidth = mCylinderWidth
        // The first bar's centre lies half a section from the left margin. With a 49 px section
        // and 8 px spacing the bar is 33 px wide and the offset is 24.5, truncated to 24 in the
        // loop.
        val offset = mCylinderWidth / 2 + mInteriorSpacingOfHistogram
        val bottom = mHeight - mXAxisTextHeight
        // Pixels per unit of value. A maximum of 0 skips the division. A bar of value maxY rises
        // to mDefaultColumnHeight above the maximum-value grid line.
        val height = if (maxY == 0f) {
            mHeight - HsitoGramHeightStart- mInteriorSpacingOfHistogram - mXAxisTextHeight
        } else {
            (mHeight - HsitoGramHeightStart - mInteriorSpacingOfHistogram - mXAxisTextHeight) / maxY
        }
        var startX = mMaginLeftSize
        for (i in 0 until mSubsectionNum) {
            startX += if (i == 0) offset.toInt() else mSubsectionWidth
            val headTileLeft = mListY[i] * height
            // The extra mDefaultColumnHeight keeps a bar of value 0 visible as a short stub.
            val headTileTop = bottom - headTileLeft - mDefaultColumnHeight
            canvas.drawLine(startX.toFloat(), bottom.toFloat(), startX.toFloat(), headTileTop.toFloat(), mPaintCylinderLine)
            // The box spans the whole section horizontally. It is stored with the view height as t
            // and the bar top as b, which is the order onTouchEvent and initShowTip read them in.
            mTouchAreaList.add(TouchArea(i * mSubsectionWidth + mMaginLeftSize, mHeight, mSubsectionWidth * (i + 1) + mMaginLeftSize, headTileTop.toInt()))
            val xMes = mPaintTextLine.measureText(mListX[i])
            // The label is centred under the bar, with its baseline half the label band above the
            // bottom plus the text spacing.
            canvas.drawText(mListX[i], startX - xMes / 2, mHeight - mXAxisTextHeight / 2 + mXAxisTextSpacing.toFloat(), mPaintTextLine)

        }
    }

    //  画横线
    private fun drawHorizontalLine(canvas: Canvas) {
        var allHeight = mHeight.toFloat()
        val spacing = 0
        // Leaves the bar range, the height between the maximum-value line and the bars' base,
        // which is split into thirds below.
        allHeight -= HsitoGramHeightStart + mInteriorSpacingOfHistogram + mXAxisTextHeight
        var startY = HsitoGramHeightStart
        val sum: Float = 3F
        val averageY = allHeight / sum
        val fontMetrics = mPaintTextLine.fontMetrics
        val fontHeight = fontMetrics.descent - fontMetrics.ascent
        // Shifts a baseline by this amount so the text is centred vertically on the grid line.
        val offset = fontHeight / 2 - fontMetrics.descent
        for (i in 0 until mHorizontalLineNum) {
            if (i != 0) startY += if (i == 1) mInteriorSpacingOfHistogram else averageY.toInt() else startY += spacing

            // Spans the chart area from the left margin to the start of the right margin.
            canvas.drawLine(mMaginLeftSize.toFloat(), startY, mWidth + mMaginLeftSize.toFloat(), startY, mPaintSolidLine)
            if (i != 0) {
                val perStr = if (currentType == this@HistogramView.COINS_TYPE) StringUtils.num2k(mListYText[i-1].toInt()) else { if (currentType == this@HistogramView.CASH_TYPE) MoneyFormatUtils.getCashFormatPoint2(mListYText[i-1])  else ""}
                // The label is placed in the right margin, just past the end of the line.
                canvas.drawText(perStr,mWidth +  mXAxisTextSpacing + mMaginLeftSize.toFloat(), startY +  offset, mPaintTextLine)
            }
        }
    }

    //  画竖线
    private fun drawVerticalLine(canvas: Canvas) {
        // Draws one line more than the section count so that both outer edges are included. The
        // two edges are solid and the inner dividers use the dashed paint through a reused path.
        for (i in 0..mSubsectionNum) {
            if (i == 0 || i == mSubsectionNum) {
                canvas.drawLine((i * mSubsectionWidth + mMaginLeftSize).toFloat(), HsitoGramHeightStart, (i * mSubsectionWidth + mMaginLeftSize).toFloat(), mHeight.toFloat(), mPaintSolidLine)
            } else {
                mPath.reset()
                mPath.moveTo((i * mSubsectionWidth + mMaginLeftSize).toFloat(), HsitoGramHeightStart)
                mPath.lineTo((i * mSubsectionWidth + mMaginLeftSize).toFloat(), mHeight.toFloat())
                canvas.drawPath(mPath, mPaintDottedLine)
            }
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The chart area excludes both side margins. The integer division below drops any pixels
        // left over beyond seven whole sections.
        mWidth = measuredWidth - mMaginRightSize - mMaginLeftSize
        mHeight = measuredHeight
        mSubsectionWidth = mWidth / mSubsectionNum
        mSubsectionHeigh = mHeight / mSubsectionNum

    }

    // 检测可点击区域
    @SuppressLint("SetTextI18n")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP) {
            // 获取触摸的X、Y坐标
            val x = event.x
            val y = event.y
            // A y threshold in view coordinates: taps above it are ignored, as are taps on the
            // title and upper grid.
            val bottom = HsitoGramHeightStart + mInteriorSpacingOfHistogram + mXAxisTextHeight
            for ((i, touchArea) in mTouchAreaList.withIndex()) {
                // Strict bounds mean a tap on a shared section edge matches neither section. The
                // bar's own height is not checked.
                if (x > touchArea.l && x < touchArea.r && y < touchArea.t && y > bottom) {
                    initShowTip(i)
                }
            }
        }
        // Returns true for every event, which consumes ACTION_DOWN so that the matching ACTION_UP
        // is delivered to this view.
        return true
    }


    // 在指定柱子上方显示数值提示框
    @SuppressLint("SetTextI18n")
    private fun initShowTip(index: Int) {
        // Drops the previous tip so at most one tip is shown.
        removeAllViews()
        val params = LayoutParams(mWidthOfPromptTextBox, mHeightOfPromptTextBox)
        // Midpoint of the section, measured from the left margin, minus half a bar. For index 0 in the example: 49 / 2 - 16.5 =
        // 7.5, truncated to 7.
        params.leftMargin = ((mTouchAreaList[index].l + mTouchAreaList[index].r) / 2 - mMaginLeftSize - mCylinderWidth / 2).toInt()
        // The box bottom sits at the bar top b plus mTipBoxOffset, so it overlaps the bar
        // slightly.
        params.topMargin = mTouchAreaList[index].b - mHeightOfPromptTextBox + mTipBoxOffset
        val tv = TextView(context)
        tv.setBackgroundResource(R.mipmap.ic_user_info_histogram_toast_bg)
        when (currentType) {
            COINS_TYPE -> {
                // A coin value is truncated to a whole number for display.
                val coins = mListY[index].toInt()
                tv.text = context.getString(R.string.Total) + "\n" + coins
            }
            CASH_TYPE -> {
                val cash = MoneyFormatUtils.getCashFormatPoint2(mListY[index])
                tv.text = context.getString(R.string.Total) + "\n"  + "$ " + cash
            }
        }
        tv.textSize = 12f
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
        tv.gravity = Gravity.CENTER
        tv.layoutParams = params
        tv.typeface = customMediumFont
        this.addView(tv)
    }


    /**
     * Section hit box in view pixels, filled in drawCylinder and read by onTouchEvent and
     * initShowTip.
     */
    class TouchArea(val l: Int, val t: Int, val r: Int, val b: Int)

    fun setListData(listX: List<String>, listY: List<Float>, type: Int) {
        currentType = type
        mListX = listX
        mListY = listY
        /**
         * Throws when listY is empty. The largest value becomes the top grid label and the scale
         * for every bar.
         */
        maxY = listY.maxOrNull()!!
        mListYText.clear()
        mListYText.add(maxY)
        mListYText.add(maxY * 2 / 3f)
        mListYText.add(maxY / 3f)
        mListYText.add(0f)
        /**
         * postInvalidate allows calling this from a non-UI thread. The redraw shows the tip over
         * the last bar of the new data.
         */
        isFirstDraw = true
        postInvalidate()
    }

}
