/*
 * Shows a dialog where the player picks how much of their active chip balance to exchange for
 * cash, then submits it through ExchangeListener. initData turns LoginUtils.active_chip into a
 * cash maximum by dividing by ratio. The seek bar, the min/max labels and onRangeChanged keep the
 * cash shown in mGameChangeWantToMoney and the chip count in mRealChip in step. setExChangeShape
 * is the only method that assigns mCurrBtnMode and restyles the button, and onClick submits only
 * while that mode is CLICKABLE_MODE. After a submit the dialog stays in LOADING_MODE until a
 * GameExchangeEvent arrives on the bus, which shows success and dismisses it.
 */
package com.ixrazo.challengecenter.widgets.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.widgets.dialog.base.BaseDialogFragment
import com.ixrazo.baselibrary.widgets.exchangeseek.OnRangeChangedListener
import com.ixrazo.baselibrary.widgets.exchangeseek.RangeSeekBar
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.common.ChallengeConstant
import com.ixrazo.challengecenter.utils.GameUtils
import com.ixrazo.provider.event.GameExchangeEvent

/**
 * @description :游戏筹码兑换
 */
class ChipForExchangeDialog constructor() : BaseDialogFragment(), View.OnClickListener,
    OnRangeChangedListener {
    /**
     * Integer button states: setExChangeShape stores one in mCurrBtnMode, and onClick submits only
     * when it holds CLICKABLE_MODE.
     */
    class ButtonStyleMode {
        companion object {
            const val CLICKABLE_MODE = 1//可点击
            const val NON_CLICKABLE_MODE = 2//不可点击
            const val LOADING_MODE = 3//loading显示
            const val LOADING_SUCCESSFUL_MODE = 4//兑换成功
        }
    }

    private lateinit var mGameChangeChipNeedNum: TextView//需要的筹码数

    private lateinit var mGameChangeCashMax: TextView//最大值
    private lateinit var mGameChangeCashMin: TextView//最小值
    private lateinit var mGameChangeWantToMoney: AppCompatTextView//想要兑换的金额
    private lateinit var mMentionAndExchangeText: TextView//兑换和传输说明
    private lateinit var mGameChangeStateBtn: TextView//当前兑换状态
    private lateinit var mGameChangeTipsOne: TextView//额外提示

    //关闭按钮
    private lateinit var mGameChangeClose: AppCompatImageView

    //游戏兑换拖动的seekBar
    private lateinit var mGameChangeCashSeekBar: RangeSeekBar
    private lateinit var mGameChangeLoading: AppCompatImageView//加载视图
    private lateinit var mGameChangeCashSeekBarLayout: LinearLayout//滚动条的整体布局
    private lateinit var mGameChangeStateBtnLayout: RelativeLayout//兑换按钮的布局

    /**
     * Chip amount for the current cash choice, recomputed on every cash change and sent as the
     * chip count on submit; it is a Double so that multiplying by ratio cannot overflow Int.
     */
    private var mRealChip = 0.0
    private val CHARACTER_ZERO = "0"
    /**
     * Largest cash amount the balance allows, kept as formatted text; initData sets it, and it is
     * read back with toFloat for the seek bar range, the max label and the equality test in
     * onRangeChanged.
     */
    private var maxCashValue = "0.00"
    //=================可更改变量======================

    //换算比例
    private var ratio = 10000000

    //最低兑换金额
    private var minValue = 0.1f

    //当前按钮状态模式
    private var mCurrBtnMode = ButtonStyleMode.CLICKABLE_MODE

    /**
     * Set only through getInstance; while it is null, tapping the exchange button does nothing.
     */
    private var mExchangeListener: ExchangeListener? = null

    companion object {
        /**
         * Creates the dialog with its listener attached, since the no-argument constructor leaves
         * mExchangeListener null.
         */
        fun getInstance(exchangeListener: ExchangeListener): ChipForExchangeDialog {
            val dialog = ChipForExchangeDialog()
            dialog.mExchangeListener = exchangeListener
            return dialog
        }
    }

    override fun getLayoutId() = R.layout.challenge_chip_for_exchange_dialog_layout

    override fun initView(view: View) {
        mGameChangeWantToMoney = view.findViewById(R.id.mGameChangeWantToMoney)
        mGameChangeChipNeedNum = view.findViewById(R.id.mGameChangeChipNeedNum)
        mGameChangeStateBtn = view.findViewById(R.id.mGameChangeStateBtn)
        mGameChangeClose = view.findViewById(R.id.mGameChangeClose)
        mGameChangeCashSeekBar = view.findViewById(R.id.mGameChangeCashSeekBar)
        mGameChangeTipsOne = view.findViewById(R.id.mGameChangeTipsOne)
        mGameChangeLoading = view.findViewById(R.id.mGameChangeLoading)
        mGameChangeCashMin = view.findViewById(R.id.mGameChangeCashMin)
        mGameChangeCashMax = view.findViewById(R.id.mGameChangeCashMax)
        mMentionAndExchangeText = view.findViewById(R.id.mMentionAndExchangeText)
        mGameChangeCashSeekBarLayout = view.findViewById(R.id.mGameChangeCashSeekBarLayout)
        mGameChangeStateBtnLayout = view.findViewById(R.id.mGameChangeStateBtnLayout)

        // The explanation text shows only when both checks pass, and the posted runnable hides it
        // again after 5,000 ms.
        if (ChallengeConstant.isFirstCashExchange && GameUtils.isGreaterThanLowerLimit()) {
            mMentionAndExchangeText.setVisible(true)
            Handler().postDelayed({
                mMentionAndExchangeText.setVisible(false)
            }, 5_000)
        }

        //监听exchangeEvent事件 在兑换事件后 关闭
        Bus.bus.ofType(GameExchangeEvent::class.java)
            .subscribe {
                // 4 equals LOADING_SUCCESSFUL_MODE, so the button reads SUCCESSFUL and the spinner
                // stops before the dialog closes.
                setExChangeShape(4)
                dismiss()
            }
            .registerInBus(this)
    }

    /**
     * 设置squareLayout的显示样式 改变其状态，是否可提交
     */
    @SuppressLint("SetTextI18n")
    private fun setExChangeShape(style: Int) {
        // Recorded before restyling, because onClick reads this value to decide whether a tap
        // submits.
        mCurrBtnMode = style
        when (style) {
            ButtonStyleMode.NON_CLICKABLE_MODE -> {
                mGameChangeStateBtnLayout.setBackgroundResource(R.drawable.common_color_f3f2f8_radius_8_shape)
                mGameChangeStateBtn.setTextColor(Color.parseColor("#C1C2C6"))
                mGameChangeWantToMoney.setTextColor(Color.parseColor("#333333"))
                mGameChangeTipsOne.setVisible(true)
                // With the defaults, 0.1 * 10,000,000 gives the 1,000,000 chip limit shown here.
                mGameChangeTipsOne?.text = "Red Chip less than ${(minValue * ratio).addComma()} cannot be converted"
                mGameChangeStateBtn.text = "UNABLE TO EXCHANGE"
                startLoading(false)
                mGameChangeStateBtnLayout.isEnabled = false
            }

            ButtonStyleMode.CLICKABLE_MODE -> {
                mGameChangeStateBtnLayout.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_click_shape)
                mGameChangeStateBtn.setTextColor(Color.parseColor("#FFFFFF"))
                mGameChangeWantToMoney.setTextColor(Color.parseColor("#FEA30F"))
                mGameChangeTipsOne?.visibility = View.INVISIBLE                             //不显示
                mGameChangeStateBtn.text = "EXCHANGE"
                startLoading(false)
                mGameChangeStateBtnLayout.isEnabled = true
            }

            // No text is set in this branch because startLoading(true) hides the button text and
            // shows the spinner.
            ButtonStyleMode.LOADING_MODE -> {
                mGameChangeStateBtnLayout.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_click_shape)
                mGameChangeWantToMoney.setTextColor(Color.parseColor("#333333"))
                mGameChangeTipsOne.visibility = View.INVISIBLE                            //不显示
                startLoading(true)
                mGameChangeStateBtnLayout.isEnabled = false
            }
            ButtonStyleMode.LOADING_SUCCESSFUL_MODE -> {
                mGameChangeStateBtnLayout.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_click_shape)
                mGameChangeWantToMoney.setTextColor(Color.parseColor("#333333"))
                mGameChangeStateBtn.text = "SUCCESSFUL"
                startLoading(false)
                mGameChangeTipsOne.visibility = View.INVISIBLE                                //不显示
                mGameChangeStateBtnLayout.isEnabled = false
            }
        }
    }

    /**
     * 设置计算后兑换信息数据
     */

    @SuppressLint("SetTextI18n")
    private fun setExchangeInfo(cash: String) {
        //计算百分比后，出现放大倍数出现小数点，进行误差处理
        mRealChip = (cash.toFloat() * 100).toInt() * ratio.toDouble() / 100
        // The value just computed keeps only two decimals of cash: "0.567" times 100 is 56.7,
        // which truncates to 56, and 56 * 10,000,000 / 100 gives 5,600,000 chips.
        mGameChangeChipNeedNum.text = mRealChip.addComma()
        // The cash string must parse as a float, both here and above, or toFloat throws.
        mGameChangeCashSeekBar.setProgress(cash.toFloat())
    }

    /**
     * 设置拖动进度的信息，待兑换的筹码数、需要传输的实际筹码数、按钮状态
     */
    @SuppressLint("SetTextI18n")
    private fun setInfoByProgress(cash: Float) {
        //需要字节的真实筹码数量（兑换的筹码数量*ratio）
        //计算百分比后，出现放大倍数出现小数点，进行误差处理
        mRealChip = (100 * cash).toInt() * ratio.toDouble() / 100
        // Same two-decimal truncation as setExchangeInfo: a cash value of 1.25 gives 125 *
        // 10,000,000 / 100 = 12,500,000 chips.
        mGameChangeChipNeedNum.text = mRealChip.addComma()
        // Only this path and the callers of setExchangeInfo write the cash text that onClick later
        // parses back into a number.
        mGameChangeWantToMoney.text = MoneyFormatUtils.getGameExchangeRuleFormat(cash)
    }

    /**
     * 当seekBar拖动值为
     * 最小值 0、最大值代表值 maxCashValue、区间的中间值时,改变最大值和最小值文字样式
     */
    private fun setMaxAndMinStyle(state: Int) {
        // State 1 colors the min label #333333 and the max label #FEA30F; state 2 swaps them;
        // state 3 colors both #FEA30F. Other values change nothing.
        when (state) {
            1 -> {
                mGameChangeCashMin.setTextColor(Color.parseColor("#333333"))
                mGameChangeCashMax.setTextColor(Color.parseColor("#FEA30F"))
            }

            2 -> {
                mGameChangeCashMin.setTextColor(Color.parseColor("#FEA30F"))
                mGameChangeCashMax.setTextColor(Color.parseColor("#333333"))
            }
            3 -> {
                mGameChangeCashMin.setTextColor(Color.parseColor("#FEA30F"))
                mGameChangeCashMax.setTextColor(Color.parseColor("#FEA30F"))
            }
        }
    }

    /**
     * Swaps the button text for the spinner image and back, so any mode that calls it with false
     * also stops a running spin.
     */
    private fun startLoading(isLoading: Boolean) {
        when {
            isLoading -> {
                mGameChangeStateBtn.setVisible(false)
                mGameChangeLoading.setVisible(true)
                // Both pivots are 0.5 relative to the view, so the image turns about its own
                // center.
                val rotateAnimation = RotateAnimation(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                // One full 360-degree turn takes 600 ms.
                rotateAnimation.duration = 600
                // INFINITE repeats forever; the spin only stops through clearAnimation in the
                // non-loading branch.
                rotateAnimation.repeatCount = Animation.INFINITE
                // fillAfter keeps the last rotation applied between repeats instead of snapping
                // back.
                rotateAnimation.fillAfter = true
                mGameChangeLoading.startAnimation(rotateAnimation)
            }

            !isLoading -> {
                mGameChangeStateBtn.setVisible(true)
                mGameChangeLoading.setVisible(false)
                mGameChangeLoading.clearAnimation()
            }
        }
    }


    override fun initData() {
        // Views bound in initView must exist before this runs. Example: an active_chip of
        // 25,000,000 divided by 10,000,000 gives 2.5 before formatting.
        maxCashValue = MoneyFormatUtils.getCashFormatPointOne((LoginUtils.active_chip.toFloat() / ratio))
        mGameChangeWantToMoney.text = MoneyFormatUtils.getGameExchangeRuleFormat(maxCashValue.toFloat())
        // For 2.5, 250 * 10,000,000 would overflow Int, but the Double product divided by 100
        // gives 25,000,000.
        mRealChip = (100 * maxCashValue.toFloat()).toInt() * ratio.toDouble() / 100
        mGameChangeChipNeedNum.text = mRealChip.addComma()
        //若最大值小于0.1，则不允许兑换，显示当前最大值
        if (maxCashValue.toFloat() < minValue) {
            // Below the minimum the seek bar is hidden, so the dialog only shows the maximum and
            // the disabled button.
            setExChangeShape(ButtonStyleMode.NON_CLICKABLE_MODE)
            mGameChangeCashSeekBarLayout.setVisible(false)
        } else {
            setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
            mGameChangeCashSeekBarLayout.setVisible(true)
            //动态设置最大值、当前值 设置当前最大值为兑换的进度最大值
            mGameChangeCashSeekBar.setRange(0f, MoneyFormatUtils.getCashFormatPointOne(maxCashValue.toFloat()).toFloat())
            mGameChangeCashSeekBar.setProgress(MoneyFormatUtils.getCashFormatPointOne(maxCashValue.toFloat()).toFloat())
        }
    }

    /**
     * Every tap in the dialog goes to onClick, and every seek bar move goes to onRangeChanged.
     */
    override fun initListener() {
        mGameChangeStateBtnLayout.setOnClickListener(this)
        mGameChangeClose.setOnClickListener(this)
        mGameChangeCashMin.setOnClickListener(this)
        mGameChangeCashMax.setOnClickListener(this)
        mGameChangeCashSeekBar.setOnRangeChangedListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mGameChangeStateBtnLayout -> {//兑换
                // The mode check stops repeat submits once LOADING_MODE is set, and it also blocks
                // submits below the minimum.
                if (mCurrBtnMode == ButtonStyleMode.CLICKABLE_MODE && mExchangeListener != null) {//可提交兑换
                    setExChangeShape(ButtonStyleMode.LOADING_MODE)
                    // mRealChip.toInt drops any fraction and saturates at Int.MAX_VALUE. The cash
                    // argument comes from re-parsing the displayed text, which must therefore be a
                    // valid float.
                    mExchangeListener!!.exchange(
                        mRealChip.toInt(),//需要传输数据
                        MoneyFormatUtils.getGameExchangeRuleFormat(mGameChangeWantToMoney.text.toString()
                            .toFloat())
                            .toFloat(),        //translate message
                        ratio
                    )
                }
            }
            R.id.mGameChangeClose -> {//关闭
                dismiss()
            }
            R.id.mGameChangeCashMin -> {//兑换最小值
                setMaxAndMinStyle(1)
                setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
                // Passing "0" sets the chip count to 0 and asks the seek bar to move its thumb to
                // 0.
                setExchangeInfo(CHARACTER_ZERO)
                mGameChangeWantToMoney.text = MoneyFormatUtils.getGameExchangeRuleFormat(CHARACTER_ZERO.toFloat())
            }
            R.id.mGameChangeCashMax -> {//兑换最大值
                setMaxAndMinStyle(2)
                setExChangeShape(ButtonStyleMode.NON_CLICKABLE_MODE)
                // Sets the chip count and thumb from maxCashValue, the same values initData starts
                // with.
                setExchangeInfo(maxCashValue)
                mGameChangeWantToMoney.text = MoneyFormatUtils.getGameExchangeRuleFormat(maxCashValue.toFloat())
            }
        }
    }

    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        // Reads the thumb's progress rather than the leftValue argument, and formats it the same
        // way as maxCashValue, so the equality test below compares values formatted alike.
        val progressCash = MoneyFormatUtils.getCashFormatPointOne(view.leftSeekBar.progress).toFloat()
        setInfoByProgress(progressCash)

        when {
            // Below minValue the button is disabled; exactly at the maximum, or anywhere between,
            // it stays clickable, and only the label colors differ.
            progressCash < minValue -> {
                setExChangeShape(ButtonStyleMode.NON_CLICKABLE_MODE)
                setMaxAndMinStyle(1)
            }
            progressCash == maxCashValue.toFloat() -> {
                setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
                setMaxAndMinStyle(2)
            }
            else -> {
                setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
                setMaxAndMinStyle(3)
            }
        }
    }

    /**
     * No work happens when a drag starts or stops; every update runs in onRangeChanged.
     */
    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
    }

    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
    }

    /**
     * Receives the chip count to send, the cash amount re-parsed from the displayed text, and the
     * ratio used to convert between them.
     */
    interface ExchangeListener {
        /**
         * @param activeChip 实际兑换需要传输的数据
         * @param cash 转化后显示的数据（并且保留2位有效数字）
         */
        fun exchange(activeChip: Int, cash: Float, ratio: Int)
    }
}
