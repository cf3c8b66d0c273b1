/*
 * Draws a seven-column bar chart inside a RelativeLayout: a title, horizontal grid lines with
 * value labels in a right margin, solid outer and dashed inner column dividers, and one bar per
 * column with its X label. A single TextView child acts as a tip above the chosen bar. setListData
 * stores the labels and values, derives the maximum and the lower label values, sets the
 * first-draw flag and posts a redraw. onMeasure sizes the columns. onDraw paints the chart and
 * rebuilds mTouchAreaList. The first-draw step and onTouchEvent both read that list to place the
 * tip through initShowTip.
 */
package com.ixrazo.usercenter.widgets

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

import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.usercenter.R

class HistogramView
/**
 * Generates the one-, two- and three-argument constructors, so the view can be created from code
 * or inflated from XML.
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * 直方图的总宽度
     */
    private var mWidth: Int = 0

    /**
     * 直方图的总高度
     */
    private var mHeight: Int = 0
    /**
     * X轴的字体高度
     */
    private var mXAxisTextHeight: Int = 0

    /**
     * X轴字体上下的间距
     */
    private var mXAxisTextSpacing: Int = 0

    /**
     * Y轴字体图形左右的间距
     */
    private var mInteriorSpacingOfHistogram: Int = 0

    /**
     * 每个直方体的宽度
     */
    private var mSubsectionWidth: Int = 0

    /**
     * 虚线的间隔
     */
    private val mDashedLineInterval: Float = 5f
    /**
     * 默认直方体的高度
     */
    private var mDefaultColumnHeight: Int = 0
    /**
     * 默认直方体的的宽度
     */
    private var mDefaultHistogramWidth: Int = 0
    /**
     * 默认图表text字体大小
     */
    private var mDefaultTextSize: Int = 0

    /**
     * 默认图表头部的Text标题字体大小
     */
    private var mDefaultTextTitleSize: Int = 0

    /**
     * Y轴左边留出一截的大小
     */
    private var mMaginLeftSize: Int = 0

    /**
     * Y轴右边留出一截的大小
     */
    private var mMaginRightSize: Int = 0

    /**
     * 直方图的x坐标
     */
    private lateinit var mListX: List<String>

    /**
     * y坐标
     */
    private lateinit var mListY: List<Float>

    /**
     * y坐标值
     */
    private lateinit var mListYText: MutableList<Float>

    /**
     * 每个直方体的高度
     */
    private var mSubsectionHeigh: Int = 0
    /**
     * 分段个数
     */
    private var mSubsectionNum = 7

    /**
     * 水平分段，默认5个
     */
    private var mHorizontalLineNum = 5
    /**
     * 横向的虚线画笔
     */
    private val mPaintDottedLine = Paint()
    /**
     * 横向直线的画笔
     */
    private val mPaintSolidLine = Paint()
    /**
     * 纵向直方体的画笔
     */
    private val mPaintCylinderLine = Paint()
    /**
     * 用于G显示Y轴坐标值，Y轴坐标值
     */
    private val mPaintTextLine = Paint()
    /**
     * 显示的title
     */
    private val mPaintTextTitleLine = Paint()
    private var mLineWidth: Int = 0
    // Reused by drawVerticalLine for every dashed divider; it is reset before each one.
    private val mPath = Path()
    // Largest value in mListY, set by setListData; drawCylinder divides the usable height by it to
    // scale the bars.
    private var maxY: Float = 0.toFloat()
    // Recomputed on each drawCylinder pass and read by initShowTip, so the tip uses the bar width
    // from the latest draw.
    private var mCylinderWidth: Float = 0.toFloat()

    /**
     * 直方图顶部的起始高度
     */
    private var HsitoGramHeightStart: Float = 0.toFloat()
    /**
     * 点击直方图的显示框的宽度
     */
    private var mWidthOfPromptTextBox: Int = 0
    /**
     * 点击直方图显示框height
     */
    private var mHeightOfPromptTextBox: Int = 0

    /**
     * 第一次绘制时要显示最后一根柱状图数值
     */
    private var isFirstDraw = false

    /**
     * 显示在提示框之上
     */
    private var mTipBoxOffset: Int = 0

    /**
     * 谷币与现金字体
     */
    private lateinit var customBoldFont: Typeface
    /**
     * 谷币与余额标题字体
     */
    private lateinit var customMediumFont: Typeface

    /**
     * 用于保存触摸区域的List
     */
    private val mTouchAreaList = ArrayList<TouchArea>()

    /**
     * X轴坐标上头部说明
     */
    private val mTitle = "Your income in the past 7 days"
    /**
     * 标识谷币
     */
     val COINS_TYPE =  1
    /**
     * 标识现金或者余额
     */
     val CASH_TYPE =  2

    /**
     * 当前的类型 谷币，余额
     */
    private var currentType = COINS_TYPE

    init {
        // Leaves a 45dp band at the top for the title; grid lines, dividers and the bar scale all
        // start below it.
        HsitoGramHeightStart = SizeUtils.dp2px(context, 45f).toFloat()
        isFirstDraw = true
        // 初始化数据
        initData()
        // 初始化画笔
        initPaintDottedLine()
        initPaintSolidLine()
        initPaintCylinderLine()
        // customBoldFont and customMediumFont are lateinit and assigned in initData, so initData
        // must run before the two text paints are set up.
        initPaintTextLine()
        initPaintTextTitleLine()
        // A layout skips onDraw while its will-not-draw flag is set, and the chart has no background.
        setWillNotDraw(false)

    }

    /**
     * 绘制纵向的直方体
     * @param canvas
     */
    private fun drawCylinder(canvas: Canvas) {
        mTouchAreaList.clear()
        // The bar is drawn as a line stroked to this width, centred in its column. Example: a 40px
        // column with 8px spacing gives 40 - 16 = 24px.
        mCylinderWidth = (mSubsectionWidth - 2 * mInteriorSpacingOfHistogram).toFloat()
        mPaintCylinderLine.strokeWidth = mCylinderWidth

        // Spacing plus half the bar width equals half the column width, e.g. 8 + 12 = 20 for a
        // 40px column, so the first bar is centred in its column. Each later bar moves one full
        // column to the right.
        val mFirstStartX = (mInteriorSpacingOfHistogram + mCylinderWidth / 2).toInt() //第一个直方体相对左边距的X偏移
        var nextStartX = mMaginLeftSize //下一个直方体开始的X坐标
        // The Y of the bars' bottom edge, just above the band kept for the X labels.
        val interval = (mHeight - mXAxisTextHeight).toFloat() //直方图距离X轴顶部的高度
        val maxYValueShowHeight = (mHeight - HsitoGramHeightStart - mInteriorSpacingOfHistogram - mXAxisTextHeight).toFloat() //Y的最大值对应显示的高度
        // Pixels per unit of value. When maxY is 0 the full height is used as the factor instead
        // of dividing by zero.
        val scaleMaxY = if (maxY != 0f) maxYValueShowHeight / maxY else maxYValueShowHeight //y轴的最大值对应的坐标轴
        for (i in 0 until mSubsectionNum) {
            nextStartX += if (i == 0) mFirstStartX else mSubsectionWidth
            // The bar top sits the scaled value above the baseline plus a 2dp stub, so a zero
            // value still shows a short bar. Example: maxY 100 with 120px of height gives 1.2px
            // per unit, so a value of 50 rises 60px plus the stub. Reads mListY[i] for every
            // column, so the data needs at least mSubsectionNum entries.
            val startY: Float = interval - mListY[i] * scaleMaxY - mDefaultColumnHeight
            //画线
            canvas.drawLine(nextStartX.toFloat(), interval, nextStartX.toFloat(), startY, mPaintCylinderLine)

            // Coordinates start at the chart area, not the view edge. The t slot gets the view
            // bottom and the b slot gets the bar top, and onTouchEvent and initShowTip read them
            // in that sense.
            val area = TouchArea(i * mSubsectionWidth, mHeight, mSubsectionWidth * (i + 1), startY.toInt())
            mTouchAreaList.add(area)
            //文字
            //计算文字宽度（根据字体大小）
            val textWidth = mPaintTextLine.measureText(mListX!![i])
            // Centres the label horizontally under the bar; its baseline is half the X-label band
            // up from the bottom, pushed down by mXAxisTextSpacing.
            canvas.drawText(mListX!![i], nextStartX - textWidth / 2.toFloat(), mHeight - mXAxisTextHeight / 2 + mXAxisTextSpacing.toFloat(), mPaintTextLine)
        }
    }

    /**
     * 绘制横向的直线
     *
     * @param canvas
     */
    private fun drawHorizontalLine(canvas: Canvas) {
        var y = HsitoGramHeightStart
        val interval = ((mHeight - HsitoGramHeightStart - mInteriorSpacingOfHistogram - mXAxisTextHeight) / 3).toFloat()
        //y轴的Text要垂直居中于直线
        val fontMetrics = mPaintTextLine.fontMetrics
        // Offset from a line's Y to the text baseline that vertically centres the label on the
        // line.
        val baseline = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent
        for (i in 0 until mHorizontalLineNum) {
            var offset = interval.toInt()
            if (i == 0) {
                offset = 0
            } else if (i == 1) {
                offset = mInteriorSpacingOfHistogram
            }
            y += offset.toFloat()
            //画线
            canvas.drawLine(mMaginLeftSize.toFloat(), y, mMaginLeftSize + mWidth.toFloat(), y, mPaintSolidLine)
            //文字 最高Y值的那一行不显示
            if (i != 0) {
                var text = ""
                if(currentType == COINS_TYPE){
                    text = StringUtils.num2k(mListYText[i-1].toInt())
                } else if(currentType == CASH_TYPE){
                    text = MoneyFormatUtils.getCashFormatPoint2(mListYText[i-1])
                }
                canvas.drawText(text, mMaginLeftSize + mWidth + mXAxisTextSpacing.toFloat(), y + baseline, mPaintTextLine)
            }
        }
    }


    private fun drawTextTitle(canvas: Canvas) {
        val fontMetrics = mPaintTextLine.fontMetrics
        // The title's baseline Y is the full ascent-to-descent height of the label paint, which
        // places it inside the top band.
        val baseline = (fontMetrics.descent - fontMetrics.ascent)
        canvas.drawText(mTitle, mMaginLeftSize.toFloat(), baseline, mPaintTextTitleLine)
    }

    /**
     * 绘制纵向的虚线
     */
    private fun drawVerticalLine(canvas: Canvas) {
        // The inclusive range gives eight dividers for seven columns. The two outer ones are solid
        // lines; the inner ones go through a path with the dashed paint.
        for (i in 0..mSubsectionNum) {
            if (i == 0 || i == mSubsectionNum) {
                canvas.drawLine((i * mSubsectionWidth).toFloat() + mMaginLeftSize, HsitoGramHeightStart, (i * mSubsectionWidth).toFloat() + mMaginLeftSize, mHeight.toFloat(), mPaintSolidLine)

            } else {
                mPath.reset()
                mPath.moveTo((i * mSubsectionWidth).toFloat() + mMaginLeftSize, HsitoGramHeightStart)
                mPath.lineTo((i * mSubsectionWidth).toFloat() + mMaginLeftSize, mHeight.toFloat())
                canvas.drawPath(mPath, mPaintDottedLine)

            }
        }
    }

    private fun initData() {
        mLineWidth = SizeUtils.dp2px(context, 1f)

        // All sizes are converted from dp to pixels once here; every drawing method works in
        // pixels.
        mDefaultColumnHeight = SizeUtils.dp2px(context, 2f) //柱状图底部的小高度

        mDefaultHistogramWidth = SizeUtils.dp2px(context, 29f) //柱状图的宽度

        mDefaultTextSize = SizeUtils.dp2px(context, 10f) //标注字体尺寸

        mDefaultTextTitleSize = SizeUtils.dp2px(context, 12f) //标题字体尺寸

        mMaginLeftSize = SizeUtils.dp2px(context, 18f) //Y轴左边距

        mMaginRightSize = SizeUtils.dp2px(context, 34f) //Y轴右边距并放置y轴坐标文字

        mInteriorSpacingOfHistogram = SizeUtils.dp2px(context,8f)

        mXAxisTextHeight = SizeUtils.dp2px(context, 21f) //x轴的提示文字占用的高度

        mXAxisTextSpacing = SizeUtils.dp2px(context, 4f)

        mHeightOfPromptTextBox = SizeUtils.dp2px(context,50f)
        mWidthOfPromptTextBox = SizeUtils.dp2px(context,61f)

        mTipBoxOffset = SizeUtils.dp2px(context,4f)

        mListX = ArrayList()
        mListY = ArrayList()
        mListYText = ArrayList()

        // Both typefaces are loaded from the app's assets when the view is created.
        customBoldFont = Typeface.createFromAsset(context.assets, "fonts/Helvetica-Neue-Condensed-Bold_22500.ttf")
        customMediumFont = Typeface.createFromAsset(context.assets, "fonts/HelveticaNeue-Medium.ttf")

    }


    /**
     * 纵向直方体的画笔
     */
    private fun initPaintCylinderLine() {
        mPaintCylinderLine.style = Paint.Style.FILL
        mPaintCylinderLine.strokeWidth = mDefaultHistogramWidth.toFloat()
        mPaintCylinderLine.color = ContextCompat.getColor(context,R.color.common_new_main_tone_fea30f)
        mPaintCylinderLine.isAntiAlias = true
    }

    /**
     * 画笔颜色默认为灰色
     */
    private fun initPaintDottedLine() {
        mPaintDottedLine.style = Paint.Style.STROKE
        mPaintDottedLine.strokeWidth = mLineWidth.toFloat()
        mPaintDottedLine.color = ContextCompat.getColor(context,R.color.color_eeeeee)
        // Dash and gap are both 5px, starting at phase 0.
        mPaintDottedLine.pathEffect = DashPathEffect(floatArrayOf(mDashedLineInterval, mDashedLineInterval), 0f)
        mPaintDottedLine.isAntiAlias = true
    }

    /**
     * 横向直线的画笔
     */
    private fun initPaintSolidLine() {
        mPaintSolidLine.style = Paint.Style.FILL
        mPaintSolidLine.strokeWidth = mLineWidth.toFloat()
        mPaintSolidLine.color = ContextCompat.getColor(context,R.color.color_eeeeee)

        mPaintSolidLine.isAntiAlias = true
    }

    /**
     * 初始化
     */
    private fun initPaintTextLine() {
        mPaintTextLine.style = Paint.Style.FILL
        mPaintTextLine.textSize = mDefaultTextSize.toFloat()

        mPaintTextLine.color = ContextCompat.getColor(context,R.color.common_new_main_prompt_text_c1c2c6)
        //使用自定义字体
        mPaintTextLine.typeface = customBoldFont

        mPaintTextLine.isAntiAlias = true
    }

    /**
     * 初始化
     */
    private fun initPaintTextTitleLine() {
        mPaintTextTitleLine.style = Paint.Style.FILL
        mPaintTextTitleLine.textSize = mDefaultTextTitleSize.toFloat()

        mPaintTextTitleLine.color = ContextCompat.getColor(context,R.color.common_new_main_auxiliary_text_7a7a7a)

        //使用自定义字体
        mPaintTextTitleLine.typeface = customMediumFont
        mPaintTextTitleLine.isAntiAlias = true
    }

    /**
     * 显示选中
     */
    private fun initShowTip(index: Int) {
        // Clearing all children first keeps at most one tip on screen.
        removeAllViews()
        val layoutParams = RelativeLayout.LayoutParams(mWidthOfPromptTextBox, mHeightOfPromptTextBox)
        // (l + r) / 2 is the column centre, so this equals index * mSubsectionWidth +
        // mInteriorSpacingOfHistogram, the bar's left edge measured from the chart area start.
        layoutParams.leftMargin = ((mTouchAreaList[index].l + mTouchAreaList[index].r) / 2 - mCylinderWidth / 2).toInt()
        // b holds the bar top, so the box's bottom edge lands mTipBoxOffset below that top.
        layoutParams.topMargin = mTouchAreaList[index].b - mHeightOfPromptTextBox + mTipBoxOffset
        val textView = TextView(context)
        textView.setBackgroundResource(R.mipmap.ic_user_info_histogram_toast_bg)
        var text = ""
        if(currentType == COINS_TYPE){
            // Coins are shown as a whole number; cash uses the two-decimal money format after a
            // dollar sign.
            text = "Total\n" + mListY[index].toInt().toString()
        } else if(currentType == CASH_TYPE){
            text = "Total\n$ " + MoneyFormatUtils.getCashFormatPoint2(mListY[index])
        }
        textView.text = text
        textView.textSize = 12f
        textView.setTextColor(ContextCompat.getColor(context,R.color.color_ffffff))
        textView.gravity = Gravity.CENTER
        textView.layoutParams = layoutParams

        textView.typeface = customMediumFont

        addView(textView)

    }

    override fun onDraw(canvas: Canvas) {
        // Order matters: drawCylinder rebuilds mTouchAreaList, and the tip step below reads it in
        // the same pass.
        drawHorizontalLine(canvas)
        drawVerticalLine(canvas)
        drawCylinder(canvas)
        drawTextTitle(canvas)

        // After new data the tip opens over the last bar once. Clearing the flag stops later
        // redraws from moving the tip off a bar the user picked.
        if (isFirstDraw) {
            initShowTip(mTouchAreaList.size - 1)
            isFirstDraw = false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The usable chart width leaves out the left margin and the right margin that holds the Y
        // labels.
        mWidth = measuredWidth - mMaginRightSize - mMaginLeftSize//总宽度除去右边显示数字的宽度
        mHeight = measuredHeight

        // Integer division, so leftover pixels stay unused at the right. Example: a 350px chart
        // width gives 50px per column.
        mSubsectionWidth = mWidth / mSubsectionNum
        mSubsectionHeigh = mHeight / mSubsectionNum
    }


    @SuppressLint("SetTextI18n")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_UP -> {
                // The touch areas are relative to the chart area, which starts at mMaginLeftSize.
                val x = event.x - mMaginLeftSize
                val y = event.y
                // Touches must land lower than the title band plus the spacing and the X-label
                // height to count.
                val eternalY = HsitoGramHeightStart + mInteriorSpacingOfHistogram + mXAxisTextHeight
                for ((i, area) in mTouchAreaList.withIndex()) {
                    // Strict bounds mean a touch exactly on a column boundary selects nothing.
                    // Columns do not overlap, so at most one tip is shown.
                    if (x > area.l && x < area.r && y < area.t && y > eternalY) {
                        initShowTip(i)
                    }
                }
            }
        }
        // Consuming every event, including ACTION_DOWN, is what lets the view receive the later
        // ACTION_UP.
        return true
    }

    /**
     * 设置图表中数据
     * @param listX
     * @param listY
     * @param type 阐释谷币还是现金，余额
     */
    fun setListData(listX: List<String>, listY: List<Float>, type: Int) {
        currentType = type
        this.mListX = listX
        this.mListY = listY

        // max() returns null on an empty list and !! then throws, so listY must hold at least one
        // value.
        maxY = this.mListY!!.max()!!
        // 设置Y轴的坐标点
        mListYText.clear()
        mListYText.add(maxY)
        mListYText.add(maxY * 2 / 3f)
        mListYText.add(maxY / 3f)
        mListYText.add(0f)

        // Safe to call off the UI thread. The redraw rebuilds the touch areas for the new data
        // and shows the tip over the last bar again.
        isFirstDraw = true
        postInvalidate()
    }

    /**
     * 用于记录每一份区域的位置，主要用于click判断
     */
    class TouchArea(val l: Int, val t: Int, val r: Int, val b: Int)


}
