/*
 * Shows the state of one cash withdrawal, passed in as a serializable Detail extra: a header with
 * fee, date and amount, a step list in a RecyclerView, and a success line, a failure reason or a
 * speed-boost area chosen by the detail's status. initView picks the currency mark from the
 * other_withdraw_way extra. initData then reads the detail and fills the failure info, header,
 * steps and result area in that order. While the boost is locked, a Handler ticks once per minute
 * to shorten the remaining time until the button turns available. Pressing the button asks the
 * presenter to expedite the order, and its result callback switches the button to the boosted
 * state.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.CashWithdrawalProgressBean
import com.ixrazo.bountyboardcenter.data.protocol.Detail
import com.ixrazo.bountyboardcenter.injection.component.DaggerWithdrawalProgressComponent
import com.ixrazo.bountyboardcenter.injection.module.WithdrawalProgressModule
import com.ixrazo.bountyboardcenter.presenter.WithdrawalProgressPresenter
import com.ixrazo.bountyboardcenter.presenter.view.WithdrawalProgressView
import com.ixrazo.bountyboardcenter.ui.adapter.CashWithdrawalProgressAdapter
import com.ixrazo.bountyboardcenter.ui.fragment.OtherFragment.Companion.otherChannelMoneyMark
import kotlinx.android.synthetic.main.bounty_activity_cash_withdrawal_progress.*
import java.util.Locale

/**
 * @类名：CashWithdrawalProgressActivity
 * @描述：用户提现进度
 */

class CashWithdrawalProgressActivity : BaseMvpActivity<WithdrawalProgressPresenter>(),
    WithdrawalProgressView, View.OnClickListener {
    /**
     * Set by setFailureInfo from the withdrawal type and the failure type, and reset to 0 when no
     * known pair matches.
     */
    private var articleId = 0L
    /**
     * Created on first access. initView attaches it to the list, and setCashRecoveryProgress
     * replaces its data.
     */
    private val mAdapter by lazy { CashWithdrawalProgressAdapter() }
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Assigned only in initData. Any method that reads it before then throws, because the property
     * is lateinit.
     */
    private lateinit var mCashOutHistoryDetail: Detail
    /**
     * Copied from the detail's failureType. setFailureInfo compares it with the FAILURE_ constants
     * below.
     */
    private var mFailureType = 0

    /**
     * The PRESS_ values match the expedited codes that setWithdrawalProcessBtn handles: 0 runs the
     * lock countdown, 1 enables the button and 2 shows the boosted state.
     */
    companion object {
        /**
         * 错误类型标识--账户原因
         */
        const val FAILURE_REASON_ACCOUNT = 1

        /**
         * 错误类型标识--账户异常
         */
        const val FAILURE_ACCOUNT_ABNORMALITY = 2

        /**
         * 按钮可提点速显示
         */
        const val PRESS_AVAILABLE = 1
        /**
         * 按钮冷却显示
         */
        const val PRESS_COOLING = 2
        /**
         * 按钮倒计时显示
         */
        const val PRESS_COUNTDOWN = 0

        /**
         * Step tags stored in each CashWithdrawalProgressBean. The list always holds the first two
         * steps and at most one of the last three.
         */
        const val STEP_SUBMITTED_SUCCESSFULLY = 0
        const val STEP_PROCESSING = 1
        const val STEP_COMPLETING = 2
        const val STEP_COMPLETED = 3
        const val STEP_FAILURE = 4
        /**
         * Compared with Detail.type. TYPE_TICKET is used only when choosing the failure text.
         */
        const val TYPE_MOBILE_TOPUP = "MOBILE_TOPUP"
        const val TYPE_BALANCE = "BALANCE"
        const val TYPE_TICKET = "TICKET"
        const val TYPE_GIFT_CARD = "GIFTCARD"
    }

    /**
     * 倒计时消息标识
     */
    private var PRESS_COUNT_DOWN = 10123

    /**
     * 倒计时间隔
     */
    private var PRESS_COUNT_INTERVAL_TIME: Long = 60 * 1000
    /**
     * Milliseconds left until the boost unlocks. It starts as expediteUnlockedAt minus the current
     * time and drops by one interval on each timer tick.
     */
    private var mDifTime: Long = 0
    /**
     * Nullable because the intent may lack the extra; it stays empty when the extra is absent.
     */
    private var mWay: String? = ""
    /**
     * Copied from Detail.type in initData. It drives every when block that formats or explains the
     * withdrawal.
     */
    private var mWithdrawalType: String = ""

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the activity. Each countdown message removes one interval before testing what is
     * left. Example: with 150000 ms left, the first tick leaves 90000, refreshes the text and
     * reschedules. The second leaves 30000, which is below 60000, so the button turns available
     * and no further message is sent.
     */
    private val mTimerHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                PRESS_COUNT_DOWN -> {
                    mDifTime -= PRESS_COUNT_INTERVAL_TIME
                    if (mDifTime >= PRESS_COUNT_INTERVAL_TIME) {
                        refreshCountDown()
                        sendEmptyMessageDelayed(PRESS_COUNT_DOWN, PRESS_COUNT_INTERVAL_TIME)
                    } else {
                        //可提速显示
                        setWithdrawalProcessBtn(PRESS_AVAILABLE)
                    }
                }
            }
        }
    }
    /**
     * Default mark, which initView may replace. Other methods compare it with "$" to decide
     * whether an amount is converted from cents to two decimals or shown as the raw number.
     */
    var moneyFlag = "$"
    /**
     * Writes the remaining mDifTime into the tip text through TimeFormatUtils. It is called when
     * the countdown starts and on each tick that keeps it running.
     */
    private fun refreshCountDown() {
        mWithdrawalProcessTipsText.text = String.format(
            getString(R.string.Available_in_),
            TimeFormatUtils.getPressLockingTime(mDifTime)
        )
    }

    /**
     * Fills the fee line, the start date and the amount. It reads moneyFlag and mWay, so initView
     * must have set them first; otherwise the "$" default and an empty way are used.
     */
    @SuppressLint("SetTextI18n")
    private fun setCashRecoveryHeader() {
        when (mWithdrawalType) {
            TYPE_MOBILE_TOPUP -> {//手机充值
                mCashOutHistoryFee.text = String.format(
                    getString(R.string.Refill_service_fee),
                    MoneyFormatUtils.getTwoDecimalDollarsByCents(mCashOutHistoryDetail.centsForFee)
                )
            }
            // The "$" in the formatted fee is swapped for moneyFlag, so a local-currency way set
            // in initView changes the mark.
            TYPE_BALANCE -> {//PayPal 体现
                mCashOutHistoryFee.text = String.format(
                    getString(R.string.PayPal_service_fee),
                    MoneyFormatUtils.getTwoDecimalDollarsByCents(mCashOutHistoryDetail.centsForFee)
                ).replace("$", moneyFlag)
            }
            // Reuses the PayPal fee string with the word PayPal removed.
            TYPE_GIFT_CARD -> {//礼品卡
                mCashOutHistoryFee.text = String.format(
                    getString(R.string.PayPal_service_fee),
                    MoneyFormatUtils.getTwoDecimalDollarsByCents(mCashOutHistoryDetail.centsForFee)
                ).replace("PayPal", "")
            }
            "BANKTRANSFER" -> {
                // For this channel and the named channels that follow, the fee is passed
                // unconverted and the channel name is prefixed. The "$" becomes that channel's
                // mark from otherChannelMoneyMark.
                mCashOutHistoryFee.text = ("BANKTRANSFER " + String.format(
                    getString(R.string.Refill_service_fee),
                    mCashOutHistoryDetail.centsForFee
                )).replace("$", otherChannelMoneyMark("BANKTRANSFER"))
            }
            "EASYPAISA" -> {
                mCashOutHistoryFee.text = ("EASYPAISA " + String.format(
                    getString(R.string.Refill_service_fee),
                    mCashOutHistoryDetail.centsForFee
                )).replace("$", otherChannelMoneyMark("EASYPAISA"))
            }
            "JAZZCASH" -> {
                mCashOutHistoryFee.text = ("JAZZCASH " + String.format(
                    getString(R.string.Refill_service_fee),
                    mCashOutHistoryDetail.centsForFee
                )).replace("$", otherChannelMoneyMark("JAZZCASH"))
            }
            "PAGBANK" -> {
                mCashOutHistoryFee.text = ("PAGBANK " + String.format(
                    getString(R.string.Refill_service_fee),
                    mCashOutHistoryDetail.centsForFee
                )).replace("$", otherChannelMoneyMark("PAGBANK"))
            }
            "PIX" -> {
                mCashOutHistoryFee.text = ("PIX " + String.format(
                    getString(R.string.Refill_service_fee),
                    mCashOutHistoryDetail.centsForFee
                )).replace("$", otherChannelMoneyMark("PIX"))
            }
            else -> {
                // Any other type, including DIAMOND and SPARK, uses the PayPal fee string. Cents
                // are converted only under a "$" mark. The word PayPal is replaced by the label
                // found in OtherWithDrawActivity.otherWay for the lowercase way, or removed when
                // there is none.
                mCashOutHistoryFee.text = String.format(
                    getString(R.string.PayPal_service_fee),
                    if (moneyFlag == "$") MoneyFormatUtils.getTwoDecimalDollarsByCents(mCashOutHistoryDetail.centsForFee)
                    else mCashOutHistoryDetail.centsForFee
                ).replace("$", moneyFlag)
                    .replace("PayPal", OtherWithDrawActivity.otherWay[mWay?.lowercase(Locale.ENGLISH) ?: ""] ?: "")
            }
        }
        mCashOutHistoryFee.setNotGone(true)
        // startTime goes through toString and then toLong, so a value that does not parse as a
        // Long throws here.
        mCashOutHistoryTime.text =
            TimeFormatUtils.DateToStringYMD(mCashOutHistoryDetail.startTime.toString().toLong())
        when (mWithdrawalType) {
            TYPE_MOBILE_TOPUP -> {//手机充值
                mCashOutHistoryMoney.text = moneyFlag + MoneyFormatUtils.getTwoDecimalDollarsByCents(mCashOutHistoryDetail.cents)
            }
            TYPE_BALANCE -> { //PayPal 体现
                mCashOutHistoryMoney.text = moneyFlag + MoneyFormatUtils.getTwoDecimalDollarsByCents(mCashOutHistoryDetail.cents)
            }
            TYPE_GIFT_CARD -> {//礼品卡
                // Only a successful gift card (status 1) shows the card block and fills the
                // amount. With any other status the amount view keeps the text it already has.
                if (mCashOutHistoryDetail.status == 1) {//成功
                    gift_card_lin.visibility = View.VISIBLE
                    mGiftName.text = mCashOutHistoryDetail.card_name ?: ""
                    mGiftId.text = mCashOutHistoryDetail.content ?: ""
                    mCashOutHistoryMoney.text =
                        getString(R.string.Gift_Card) + " " + moneyFlag + MoneyFormatUtils.getTwoDecimalDollarsByCents(
                            mCashOutHistoryDetail.cents
                        )
                }
            }
            "BANKTRANSFER" -> {
                //金额
                mCashOutHistoryMoney.text =
                    "${otherChannelMoneyMark(mWithdrawalType)} ${mCashOutHistoryDetail.cents}"
            }
            "EASYPAISA" -> {
                //金额
                mCashOutHistoryMoney.text =
                    "${otherChannelMoneyMark(mWithdrawalType)} ${mCashOutHistoryDetail.cents}"
            }
            "JAZZCASH" -> {
                //金额
                mCashOutHistoryMoney.text =
                    "${otherChannelMoneyMark(mWithdrawalType)} ${mCashOutHistoryDetail.cents}"
            }
            "PAGBANK" -> {
                //金额
                mCashOutHistoryMoney.text =
                    "${otherChannelMoneyMark(mWithdrawalType)} ${mCashOutHistoryDetail.cents}"
            }
            "DIAMOND" -> {
                //金额
                mCashOutHistoryMoney.text =
                    "${otherChannelMoneyMark(mWithdrawalType)} ${MoneyFormatUtils.getTwoDecimalDollarsByCents(mCashOutHistoryDetail.cents)}"
            }
            "SPARK" -> {
                //金额

                var markSpark = otherChannelMoneyMark(mWithdrawalType)
                // Only a "$" mark gets the cents converted to two decimals. Any other mark shows
                // the raw number.
                mCashOutHistoryMoney.text =
                    if (markSpark == "$") "$markSpark ${MoneyFormatUtils.getTwoDecimalDollarsByCents(mCashOutHistoryDetail.cents)}"
                    else "$markSpark ${mCashOutHistoryDetail.cents}"
            }
            "PIX" -> {
                //金额
                mCashOutHistoryMoney.text =
                    "${otherChannelMoneyMark(mWithdrawalType)} ${mCashOutHistoryDetail.cents}"
            }

            else -> {
                // The fallback types follow the same rule: "$" converts, and any other mark prints
                // the raw number with no space.
                if (moneyFlag == "$") {
                    mCashOutHistoryMoney.text = moneyFlag + MoneyFormatUtils.getTwoDecimalDollarsByCents(mCashOutHistoryDetail.cents)
                } else {
                    mCashOutHistoryMoney.text = "$moneyFlag${mCashOutHistoryDetail.cents}"
                }
            }
        }
    }

    /**
     * Builds a fresh step list on each call. Submitted and Processing are always present. The
     * third step depends on status: 0 adds a Completed step with no time, 1 adds Completed with
     * updateTime and 2 adds Declined with updateTime. Any other status leaves only two steps.
     */
    private fun setCashRecoveryProgress() {
        val mCashOutHistoryList: MutableList<CashWithdrawalProgressBean> = ArrayList()
        mCashOutHistoryList.add(
            CashWithdrawalProgressBean(
                getString(R.string.Submitted_successfully),
                mCashOutHistoryDetail.startTime.toString(),
                STEP_SUBMITTED_SUCCESSFULLY
            )
        )

        // For a declined withdrawal (status 2) the processing hint is blank.
        mCashOutHistoryList.add(
            CashWithdrawalProgressBean(
                getString(R.string.Processing),
                if (mCashOutHistoryDetail.status == 2) "" else getString(R.string.The_transaction_will_take_approximately_7_business_days_to_process),
                STEP_PROCESSING
            )
        )
        val completingBean = CashWithdrawalProgressBean(
            getString(R.string.Completed),
            "",
            STEP_COMPLETING
        )
        val completedBean = CashWithdrawalProgressBean(
            getString(R.string.Completed),
            mCashOutHistoryDetail.updateTime.toString(),
            STEP_COMPLETED
        )
        val failureBean = CashWithdrawalProgressBean(
            getString(R.string.Declined),
            mCashOutHistoryDetail.updateTime.toString(),
            STEP_FAILURE
        )
        when (mCashOutHistoryDetail.status) {
            0 -> mCashOutHistoryList.add(completingBean)
            1 -> mCashOutHistoryList.add(completedBean)
            2 -> mCashOutHistoryList.add(failureBean)
        }
        mAdapter.setNewData(mCashOutHistoryList)
    }

    /**
     * Shows one of three areas by status. A status other than 0, 1 or 2 changes none of them.
     */
    private fun setCashRecoveryResults() {
        when (mCashOutHistoryDetail.status) {
            0 -> {
                mWithdrawalSuccessLine.setNotGone(false)
                mWithdrawalFailureLayout.setNotGone(false)
                mWithdrawalProcessLayout.setNotGone(true)
                // The layout shown on the line above may be hidden again here when the unlock is
                // more than a day away.
                setWithdrawalProcessBtn(mCashOutHistoryDetail.expedited)
            }
            1 -> {
                mWithdrawalSuccessLine.setNotGone(true)
                mWithdrawalFailureLayout.setNotGone(false)
                mWithdrawalProcessLayout.setNotGone(false)
            }
            2 -> {
                mWithdrawalSuccessLine.setNotGone(false)
                mWithdrawalFailureLayout.setNotGone(true)
                mWithdrawalProcessLayout.setNotGone(false)
            }
        }
    }

    /**
     * Picks a help article id and reason text from the pair of withdrawal type and failure type.
     * Only mobile top-up and the balance, ticket or gift card types have reasons. Every other pair
     * sets the id to 0 and clears the text.
     */
    private fun setFailureInfo() {
        when (mWithdrawalType) {
            TYPE_MOBILE_TOPUP -> {//手机充值
                when (mFailureType) {
                    FAILURE_REASON_ACCOUNT -> {
                        articleId = 900002015986
                        mFailureReasonText.text =
                            getString(R.string.Failed_to_perform_prepaid_account_refill)
                    }
                    FAILURE_ACCOUNT_ABNORMALITY -> {
                        articleId = 4404254426137
                        mFailureReasonText.text = getString(R.string.Irregular_activity_detected)
                    }
                    else -> {
                        articleId = 0
                        mFailureReasonText.text = ""
                    }
                }
            }
            TYPE_BALANCE, TYPE_TICKET, TYPE_GIFT_CARD -> {//PayPal 体现
                when (mFailureType) {
                    FAILURE_REASON_ACCOUNT -> {
                        articleId = 900000082983
                        mFailureReasonText.text =
                            getString(R.string.PayPal_failed_to_authenticate)
                    }
                    FAILURE_ACCOUNT_ABNORMALITY -> {
                        articleId = 4404254426137
                        mFailureReasonText.text = getString(R.string.Irregular_activity_detected)
                    }
                    else -> {
                        articleId = 0
                        mFailureReasonText.text = ""
                    }
                }
            }
            else -> {
                articleId = 0
                mFailureReasonText.text = ""
            }
        }
    }

    /**
     * Sets the boost button for one expedited code: 0 is the locked state with its countdown, 1 is
     * enabled and 2 is boosted. Codes outside 0 to 2 change nothing.
     */
    @SuppressLint("SetTextI18n")
    private fun setWithdrawalProcessBtn(expedited: Int) {
        when (expedited) {
            0 -> {
                //冷却倒计时
                mWithdrawalProcessBtn.setBackgroundResource(R.drawable.common_color_f2f2f7_radius_8_shape)
                mWithdrawalProcessBtn.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_c1c2c6
                    )
                )
                // This is negative once the unlock time has passed. With less than one interval
                // left, the button turns available at once.
                mDifTime = mCashOutHistoryDetail.expediteUnlockedAt - System.currentTimeMillis()
                // With more than one day left, the whole boost area is hidden and no countdown is
                // scheduled. The button is disabled in both branches unless less than one
                // interval is left.
                if (TimeFormatUtils.getDayByPressLockingTime(mDifTime) > 1) {
                    mWithdrawalProcessLayout.setNotGone(false)
                } else {
                    mWithdrawalProcessLayout.setNotGone(true)
                    mWithdrawalProcessBtn.text = getString(R.string.SPEED_BOOST)
                    refreshCountDown()
                    mTimerHandler.sendEmptyMessageDelayed(PRESS_COUNT_DOWN, PRESS_COUNT_INTERVAL_TIME)
                }
                // Set after the branch above, so the button is disabled whether or not the
                // countdown area is shown. The check below may enable it again.
                mWithdrawalProcessBtn.isEnabled = false
                // Drops the tick just scheduled, so the handler cannot later run the countdown
                // over the enabled button.
                if (mDifTime < PRESS_COUNT_INTERVAL_TIME) {
                    mTimerHandler.removeMessages(PRESS_COUNT_DOWN)
                    setWithdrawalProcessBtn(PRESS_AVAILABLE)
                }
            }
            1 -> {
                //可加速
                mWithdrawalProcessLayout.setNotGone(true)
                mWithdrawalProcessBtn.setBackgroundResource(R.drawable.common_color_4c76f3_radius_8_shape)
                mWithdrawalProcessBtn.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_ffffff
                    )
                )
                mWithdrawalProcessBtn.text = getString(R.string.SPEED_BOOST)
                mWithdrawalProcessTipsText.text = ""
                // Only this state enables the button, so onClick can reach the presenter only from
                // here.
                mWithdrawalProcessBtn.isEnabled = true
            }
            2 -> {
                //已加速
                mWithdrawalProcessLayout.setNotGone(true)
                mWithdrawalProcessBtn.setBackgroundResource(R.drawable.common_color_f2f2f7_radius_8_shape)
                mWithdrawalProcessBtn.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_c1c2c6
                    )
                )
                mWithdrawalProcessBtn.text = getString(R.string.Boosted)
                mWithdrawalProcessTipsText.text =
                    getString(R.string.You_have_been_boosted_We_will_process_your_request_ASAP)
                // Also reached from onUserWithdrawExpediteResult after a successful request, which
                // keeps the button disabled after a boost.
                mWithdrawalProcessBtn.isEnabled = false
            }
        }
    }

    /**
     * A missing or non-Detail extra makes the cast throw. The type fields are copied before the
     * setters that read them. setCashRecoveryResults runs last because it may start the countdown.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        mCashOutHistoryDetail = intent.getSerializableExtra("Detail") as Detail
        mFailureType = mCashOutHistoryDetail.failureType
        mWithdrawalType = mCashOutHistoryDetail.type
        setFailureInfo()
        setCashRecoveryHeader()
        setCashRecoveryProgress()
        setCashRecoveryResults()
    }

    override fun initView() {
        setToolbar(getString(R.string.Status), true)
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.adapter = mAdapter
        if (intent.hasExtra("other_withdraw_way")) {
            mWay = intent.getStringExtra("other_withdraw_way")
        }
        // The way is lowercased with Locale.ENGLISH so the match does not depend on the device
        // locale. An unknown or missing way keeps the "$" mark.
        mWay?.let {
            when (it.lowercase(Locale.ENGLISH)) {
                "gcash" -> moneyFlag = "₱"
                "dana" -> moneyFlag = "Rp"
                "coins" -> moneyFlag = "₱"

                "gopay" -> moneyFlag = "Rp"
                "ovo" -> moneyFlag = "Rp"
                "paymaya" -> moneyFlag = "₱"
            }
        }
    }

    override fun injectComponent() {
        // Dagger fills the injected members, including mPresenter, before the presenter is given
        // this activity as its view.
        DaggerWithdrawalProgressComponent.builder().activityComponent(activityComponent)
            .withdrawalProgressModule(WithdrawalProgressModule()).build().inject(this
        )
        // Gives the presenter a view to call back, so onUserWithdrawExpediteResult can reach this
        // activity.
        mPresenter.mView = this
    }



    override fun setContent(): Any = R.layout.bounty_activity_cash_withdrawal_progress
    override fun setListener() {
        mFailureReasonHelp.setOnClickListener(this)
        mWithdrawalProcessBtn.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.mFailureReasonHelp -> {
                // The help action opens the email dialog only when no email is stored. When an
                // email is set, this click does nothing.
                if (LoginUtils.email.isNullOrEmpty()) {
                    // 如 email为空，弹框共通样式
                    CommonDialogUtils.showCommonPerfectEmailDialog(
                        this,
                        getString(R.string.Add_your_email_address_to_receive_the_verification_code),
                        getString(R.string.Edit_email)
                    )
                }
            }
            R.id.mWithdrawalProcessBtn -> {
                //通用-点击提现页SPEED BOOST按钮
                NewVersionStatisticsUtils.general_cashout_push()
                // Records the statistics event first, then asks to expedite this order. The button
                // changes only when the presenter reports success.
                mPresenter.userWithdrawExpedite(mCashOutHistoryDetail.orderId)
            }
        }
    }

    override fun hasToolbar() = true
    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending tick, so the handler does not update views after the activity is
        // destroyed.
        mTimerHandler.removeMessages(PRESS_COUNT_DOWN)
    }

    /**
     * Called by the presenter after a successful expedite request; code 2 shows the boosted state.
     */
    override fun onUserWithdrawExpediteResult() {
        setWithdrawalProcessBtn(2)
    }

}
