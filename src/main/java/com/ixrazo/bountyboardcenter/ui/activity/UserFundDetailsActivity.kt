/*
 * Shows a fund's purchase screen. It reads the fund passed in the launching intent, works out how
 * many units the user can afford, and lets the user pick a count with a range seek bar or the min
 * and max labels while principal and payout update. initView must set the fund before initData
 * reads it. initData then computes the limits and the button state. Tapping the button, with
 * notifications on, switches to the loading style and asks the presenter to buy mRealValue units.
 * On success the screen reports analytics, broadcasts balance events, animates the header and
 * opens a dialog whose done button closes the screen; on error the button becomes clickable again.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.event.RefreshFundTextEvent
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.widgets.ScrollingDigitalAnimation
import com.ixrazo.baselibrary.widgets.exchangeseek.OnRangeChangedListener
import com.ixrazo.baselibrary.widgets.exchangeseek.RangeSeekBar
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.common.BountyConstant
import com.ixrazo.bountyboardcenter.data.protocol.UserFundContent
import com.ixrazo.bountyboardcenter.injection.component.DaggerUserFundDetailsComponent
import com.ixrazo.bountyboardcenter.injection.module.UserFundDetailsModule
import com.ixrazo.bountyboardcenter.presenter.UserFundDetailsPresenter
import com.ixrazo.bountyboardcenter.presenter.view.UserFundDetailsView
import com.ixrazo.bountyboardcenter.utils.BountyDialogShowUtils
import com.ixrazo.bountyboardcenter.widgets.dialog.ExchangeSuccessDialogView
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.bounty_activity_user_fund_details_layout.*

/**
 * des: 基金购买界面
 */
@PageName("financial_pan_detail")
class UserFundDetailsActivity : BaseMvpActivity<UserFundDetailsPresenter>(),
    UserFundDetailsView, OnRangeChangedListener,
    View.OnClickListener, ExchangeSuccessDialogView.ExchangeSuccessDialogListener {

    // Modes passed to setExChangeShape; LOADING_MODE is set by the purchase tap and returns to
    // clickable only through onFundPurchaseError.
    class ButtonStyleMode {
        companion object {
            /**
             * 可点击
             */
            const val CLICKABLE_MODE = 1

            /**
             * 非点击
             */
            const val NON_CLICKABLE_MODE = 2

            /**
             * 加载中
             */
            const val LOADING_MODE = 3
        }
    }

    // Intent extra key under which the launcher must put a Serializable UserFundContent; initView
    // casts it with no null check, so a missing extra makes the cast throw.
    companion object {
        /**
         * 基金详情 bean
         */
        val FUND_DETAILS_BEAN: String = "fund_details_bean"
    }

    /**
     * 传递过来的基金数据
     */
    private lateinit var mUserFundContent: UserFundContent

    /**
     * 最大基金单位
     */
    private var maximum: Int = 0

    /**
     * 收益率（百分比）
     */
    private var profitRate: Int = 0

    /**
     * 支付的单价
     */
    private var unitPrice: Int = 0

    /**
     * 最小基金单位
     */
    private var minimum = 1

    /**
     * 真实购买值
     */
    private var mRealValue = 1

    /**
     * 用户基金改变默认数据
     */
    private fun initUserFundChangeData() {
        // Keeps price and rate in fields for setPurchaseData and the purchase call. This must run
        // after initView has set mUserFundContent, or the lateinit access throws.
        unitPrice = mUserFundContent.unitPrice
        profitRate = mUserFundContent.profitRate
        // Affordable units are the coin balance divided by the unit price with integer division,
        // then capped by the per-user limit. A balance of 2500 at price 100 gives 25, and a limit
        // of 10 lowers that to 10. A balance below one unit's price gives 0, which the balance
        // check in setBtnStyle handles.
        var max = LoginUtils.getCoinBalance() / unitPrice
        if (mUserFundContent.unitsPerUser <= max) {
            max = mUserFundContent.unitsPerUser
        }
        maximum = max
        // A closed period of 1 uses the fixed 24-hour text; any other value is formatted into the
        // day template.
        mUserFundClosedPeriodText.text = if (mUserFundContent.closedPeriod == 1) {
            getString(R.string.After_24_hours)
        } else {
            String.format(getString(R.string.After_d), mUserFundContent.closedPeriod.toString())
        }
    }

    private fun isMaxState(isDisable: Boolean) {
        // Passing true enables the min and max labels and the seek bar at full opacity; passing
        // false disables them and dims the layout to half opacity.
        mUserFundDetailsCoinsMin.isEnabled = isDisable
        mUserFundDetailsCoinsMax.isEnabled = isDisable
        mUserFundDetailsSeekBar.isEnabled = isDisable
        mUserFundDetailsSeekBarLayout.alpha = if (!isDisable) 0.5f else 1f
    }

    /**
     * 刷新 一系列的金币数据
     * 1.用户的余额。
     * 2.修改基金余额。
     */
    private fun refreshMoneyData(content: UserFundContent) {
        // 更新个人余额
        Bus.send(RefreshMoneyTextEvent(true, -content.amount, false, 0))

        // 更新基金余额
        val newBalance =
                content.amount + (content.amount * content.profitRate / 100)
        // The fund balance grows by the amount plus integer-truncated profit: an amount of 1000 at
        // 5 percent gives 1000 + 50 = 1050. Both events carry the negated amount.
        Bus.send(RefreshFundTextEvent(false, -content.amount, true, newBalance))

        // 设置头部数据
        setUserFundHeadData(true, content.amount)
    }

    /**
     *  余额足够最小购买额时可点击，否则不可点击。
     */
    private fun setBtnStyle() {
        // Affordability is judged on the minimum count: with minimum 1 and price 100, a balance of
        // 99 disables the button and zeroes principal and payout. isCanEnd stays at its default
        // false, so the seek-bar layout is not kept shown.
        if (LoginUtils.getCoinBalance() < minimum * unitPrice) {
            // 不可点击
            setExChangeShape(
                ButtonStyleMode.NON_CLICKABLE_MODE
            )
            setPurchaseData(0)
            isMaxState(true)
        } else {
            //可点击
            if (minimum == maximum) {
                // With a single possible count, the range runs from 0 rather than from minimum and
                // the thumb is placed at maximum. The limit controls are disabled, so the count
                // stays fixed.
                mUserFundDetailsSeekBar.setRange(0f, maximum.toFloat())
                setPurchaseData(maximum)
                setMaxAndMinStyle(
                    2
                )
                mUserFundDetailsSeekBar.setProgress(maximum.toFloat())
                isMaxState(false)
            } else {
                // Otherwise the thumb range runs from minimum to maximum and the purchase starts
                // at the minimum count.
                mUserFundDetailsSeekBar.setRange(minimum.toFloat(), maximum.toFloat())
                setPurchaseData(minimum)
                setMaxAndMinStyle(
                    1
                )
                isMaxState(true)
            }
            setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
        }
    }

    /**
     * 设置兑换按钮的样式
     * @param isCanEnd 非点击状态下是否显示进度条
     */
    @SuppressLint("SetTextI18n")
    private fun setExChangeShape(mode: Int, isCanEnd: Boolean = false) {
        // Only the clickable mode enables the button. Loading and non-clickable both use the grey
        // background and disable it; they differ in the tip text, its color and the seek-bar
        // layout.
        when (mode) {
            ButtonStyleMode.CLICKABLE_MODE -> {
                // 可点击
                mUserFundDetailsSeekBarLayout.setNotGone(true)
                mUserFundDetailsBtn.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_click_shape)
                mUserFundDetailsBtn.setTextColor(Color.parseColor("#FFFFFF"))
                mUserFundDetailsTipsOne.setTextColor(Color.parseColor("#7A7A7A"))
                mUserFundDetailsTipsOne.text =
                    getString(R.string.We_will_notify_you_when_retrievals_are_available)
                mUserFundDetailsBtn.isEnabled = true
            }
            ButtonStyleMode.NON_CLICKABLE_MODE -> {
                // 非点击状态
                mUserFundDetailsSeekBarLayout.setNotGone(isCanEnd)
                mUserFundDetailsBtn.setBackgroundResource(R.drawable.common_color_26000000_radius_8_shape)
                mUserFundDetailsBtn.setTextColor(Color.parseColor("#FFFFFF"))
                mUserFundDetailsTipsOne.setTextColor(Color.parseColor("#EB3B5A"))
                // The tip names one unit's price as the minimum coins needed, which matches the
                // balance test in setBtnStyle while minimum is 1.
                mUserFundDetailsTipsOne.text =
                    String.format(
                        getString(R.string.Insufficient_Clapcoins_you_must_have_at_least_Clapcoins),
                        mUserFundContent.unitPrice.toString()
                    )
                mUserFundDetailsBtn.isEnabled = false
            }
            ButtonStyleMode.LOADING_MODE -> {
                // 加载中状态
                mUserFundDetailsSeekBarLayout.setNotGone(false)
                mUserFundDetailsBtn.setBackgroundResource(R.drawable.common_color_26000000_radius_8_shape)
                mUserFundDetailsBtn.setTextColor(Color.parseColor("#FFFFFF"))
                mUserFundDetailsTipsOne.setTextColor(Color.parseColor("#7A7A7A"))
                mUserFundDetailsTipsOne.text =
                    getString(R.string.We_will_notify_you_when_retrievals_are_available)
                mUserFundDetailsBtn.isEnabled = false
            }
        }

    }

    /**
     * 设置最大值和最小值的样式
     * @param mode
     * 1.点击最小值
     * 2.点击最大值
     * 3.拖动变化
     */
    private fun setMaxAndMinStyle(mode: Int) {
        // Mode 1 shows the min label dark and the max label orange, mode 2 the reverse, and mode 3
        // both orange. onRangeChanged uses 1 at or below the minimum, 2 at the maximum and 3 in
        // between.
        when (mode) {
            1 -> {
                mUserFundDetailsCoinsMin.setTextColor(Color.parseColor("#333333"))
                mUserFundDetailsCoinsMax.setTextColor(Color.parseColor("#FEA30F"))
            }
            2 -> {
                mUserFundDetailsCoinsMin.setTextColor(Color.parseColor("#FEA30F"))
                mUserFundDetailsCoinsMax.setTextColor(Color.parseColor("#333333"))
            }
            3 -> {
                mUserFundDetailsCoinsMin.setTextColor(Color.parseColor("#FEA30F"))
                mUserFundDetailsCoinsMax.setTextColor(Color.parseColor("#FEA30F"))
            }
        }
    }

    /**
     * 设置购买的数据
     */
    @SuppressLint("SetTextI18n")
    private fun setPurchaseData(realValue: Int) {
        // mRealValue is the unit count the purchase tap sends, so every count shown on screen
        // passes through here.
        mRealValue = realValue
        val principal = realValue * unitPrice
        mUserFundPrincipalText.text = principal.addComma()

        // The bonus is computed in float and truncated. For example, 3 units at price 150 and 7
        // percent give principal 450 and a bonus of 31.5 truncated to 31, so the payout is 481.
        val bonus = ((profitRate / 100.0f) * (mRealValue * unitPrice)).toInt()
        val receive = principal + bonus
        mUserFundReceiveText.text = receive.addComma()
    }

    /**
     * 设置头部数据
     */
    private fun setUserFundHeadData(isCoinAnimation: Boolean = false, next: Int = 0) {
        // With animation, the counter rolls over 1.5 seconds from balance plus next down to the
        // current balance, where next is the purchased amount from refreshMoneyData. Without
        // animation, the balance is shown directly with commas.
        if (isCoinAnimation) {
            // 金币动画
            mUserCCMoneyCoinNum.setDuration(1500)
            mUserCCMoneyCoinNum.setNumberString(
                (LoginUtils.getCoinBalance() + next).toString(),
                LoginUtils.getCoinBalance().toString()
            )
        } else if (!isCoinAnimation) {
            mUserCCMoneyCoinNum.text = LoginUtils.getCoinBalance().addComma()
        }
    }

    /**
     * 购买行为埋点统计
     */
    private fun umBehaviorCollection(userFundContent: UserFundContent) {
        // The new-user check must come first because it shares the 24-hour period with the plain
        // 24-hour event. Periods that match none of the constants report nothing.
        if (userFundContent.closedPeriod == BountyConstant.FUND_TIME_LIMIT_1 && userFundContent.profitRate == BountyConstant.NEW_FUND_PROFIT_RATE) {
            //统计  wallet新手专属基金
            NewVersionStatisticsUtils.wallet_newuserfund_buy()
        } else if (userFundContent.closedPeriod == BountyConstant.FUND_TIME_LIMIT_1) {
            NewVersionStatisticsUtils.wallet_24h_buy()
        } else if (userFundContent.closedPeriod == BountyConstant.FUND_TIME_LIMIT_7) {
            NewVersionStatisticsUtils.wallet_7d_buy()
        } else if (userFundContent.closedPeriod == BountyConstant.FUND_TIME_LIMIT_14) {
            NewVersionStatisticsUtils.wallet_14d_buy()
        } else if (userFundContent.closedPeriod == BountyConstant.FUND_TIME_LIMIT_30) {
            NewVersionStatisticsUtils.wallet_30d_buy()
        }
    }

    //<editor-fold desc="ExchangeSuccessDialogListener">
    override fun clickDoneBtn() {
        // The done button in the success dialog ends the screen.
        finish()
    }
    //</editor-fold>

    //<editor-fold desc="BaseMvpActivity">
    override fun initData() {
        // The limits must be computed before setBtnStyle, which reads unitPrice, minimum and
        // maximum.
        initUserFundChangeData()
        // 设置ButtonStyle
        setBtnStyle()
    }

    // The header is filled from the stored balance before the fund is read; initData depends on
    // the fund assignment made here.
    override fun initView() {
        // 设置toolBar
        setToolbar(getString(R.string.Buy), true)
        // 设置头部
        setUserFundHeadData()
        // 获取传过来的数据
        mUserFundContent =
            intent.getSerializableExtra(FUND_DETAILS_BEAN) as UserFundContent
    }


    override fun injectComponent() {
        DaggerUserFundDetailsComponent.builder()
            .activityComponent(activityComponent)
            .userFundDetailsModule(UserFundDetailsModule())
            .build()
            .inject(this)
        // Links the injected presenter back to this view so its purchase callbacks reach
        // onFundPurchaseResult and onFundPurchaseError.
        mPresenter.mView = this
    }

    override fun setContent(): Any? = R.layout.bounty_activity_user_fund_details_layout

    override fun setListener() {
        // The activity handles seek-bar changes itself, and clicks on the buy button and both
        // limit labels.
        mUserFundDetailsSeekBar.setOnRangeChangedListener(this)
        mUserFundDetailsBtn.setOnClickListener(this)
        mUserFundDetailsCoinsMin.setOnClickListener(this)
        mUserFundDetailsCoinsMax.setOnClickListener(this)
    }

    override fun hasToolbar() = true
    //</editor-fold>

    //<editor-fold desc="UserFundDetailsView">
    override fun onFundPurchaseResult(userFundContent: UserFundContent) {
        // 上报
        umBehaviorCollection(userFundContent)

        // 刷新一系列的金币数据
        refreshMoneyData(userFundContent)

        // 弹出弹窗
        BountyDialogShowUtils.showExchangeSuccessDialog(
            this@UserFundDetailsActivity,
            userFundContent,
            this
        )
    }

    /**
     * 基金购买错误
     */
    override fun onFundPurchaseError() {
        // Restores the clickable style that the purchase tap replaced with loading, so the user
        // can retry.
        setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
    }
    //</editor-fold>

    //<editor-fold desc="OnRangeChangedListener">
    override fun onRangeChanged(
        view: RangeSeekBar,
        leftValue: Float,
        rightValue: Float,
        isFromUser: Boolean
    ) {
        // Only the left thumb is read, truncated to whole units. The payout text updates before
        // the branch picks the button and label styles.
        val value = view.leftSeekBar.progress.toInt()
        setPurchaseData(value)
        when {
            // A value below minimum can occur when the range starts at 0, as setBtnStyle sets in
            // the single-count case. The button is then disabled while the seek-bar layout stays
            // shown.
            value < minimum -> {
                setExChangeShape(
                    ButtonStyleMode.NON_CLICKABLE_MODE,
                    true
                )
                setMaxAndMinStyle(
                    1
                )
            }
            // Minimum is tested before maximum, so when the two are equal the value gets style 1.
            value == minimum -> {
                setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
                setMaxAndMinStyle(
                    1
                )
            }
            value == maximum -> {
                setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
                setMaxAndMinStyle(
                    2
                )
            }
            else -> {
                setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
                setMaxAndMinStyle(
                    3
                )
            }
        }
    }

    // Touch start and stop need no handling, since all updates happen in onRangeChanged.
    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) = Unit
    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) = Unit
    //</editor-fold>

    //<editor-fold desc="View.OnClickListener">
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mUserFundDetailsBtn -> {
                //判断通知开关是否关闭
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {

                    // With notifications off, the dialog asking to enable them is shown and no
                    // purchase is sent; the button style is left as it was.
                    BountyDialogShowUtils.showOpenNotificationDialog(this)
                    return
                }
                // Click analytics sends an empty tag when the fund has none.
                SensorUtils.addElementClickEvent("profit_buy_confirm",
                    "page_title" to ("financial_pan_detail"), "tag_text" to (mUserFundContent.tagText ?: ""))
                // 设置为加载中
                setExChangeShape(ButtonStyleMode.LOADING_MODE)
                // 执行兑换
                mPresenter.fundPurchase(
                    fundId = mUserFundContent.fundId,
                    profitRate = mUserFundContent.profitRate,
                    closedPeriod = mUserFundContent.closedPeriod,
                    unitPrice = unitPrice,
                    units = mRealValue
                )

            }
            // The limit labels set the label style and the clickable state directly, then move the
            // thumb to their end of the range.
            R.id.mUserFundDetailsCoinsMin -> {
                setMaxAndMinStyle(
                    1
                )
                setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
                mUserFundDetailsSeekBar.setProgress(minimum.toFloat())
            }
            R.id.mUserFundDetailsCoinsMax -> {
                setMaxAndMinStyle(
                    2
                )
                setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
                mUserFundDetailsSeekBar.setProgress(maximum.toFloat())
            }
        }
    }
    //</editor-fold>
}
