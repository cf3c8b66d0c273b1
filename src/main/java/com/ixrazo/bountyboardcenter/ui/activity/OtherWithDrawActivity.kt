/*
 * Lets the user withdraw money through a non-PayPal payout method. initView reads the withdrawal
 * options, the chosen way, the fee table and the currency data from the launching intent and fills
 * the header. initData turns the offered amounts into a grid of TicketWay entries, so it depends
 * on fields that initView has already set. setListener picks the fee for the way's bank and wires
 * grid clicks. A click shows an unlock dialog, a low-balance dialog, the confirmation screen (to
 * fill in the account) or the withdrawal dialog, and that dialog's callback userWithdrawalsEvent
 * submits the request.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.BankFeeInfo
import com.ixrazo.bountyboardcenter.data.protocol.NoFeeWithdrawalWay
import com.ixrazo.bountyboardcenter.data.protocol.PayerMax
import com.ixrazo.bountyboardcenter.data.protocol.TicketWay
import com.ixrazo.bountyboardcenter.data.protocol.WithdrawalWay
import com.ixrazo.bountyboardcenter.ui.adapter.WithdrawalsMoneyAdapter
import com.ixrazo.bountyboardcenter.ui.adapter.WithdrawalsTipsAdapter
import com.ixrazo.bountyboardcenter.ui.fragment.PayPalFragment
import com.ixrazo.bountyboardcenter.utils.BountyDialogShowUtils
import com.ixrazo.bountyboardcenter.widgets.dialog.OneDollarWithdrawalDialog
import com.ixrazo.bountyboardcenter.widgets.dialog.UserWithdrawalsDialogView
import com.zj.provider.common.utils.IntegralWallUtils
import com.zj.provider.service.user_level.api.WithdrawWayApi
import com.google.gson.JsonParser
import java.util.Locale

/**
 * paymax 相关提现页
 */

class OtherWithDrawActivity : BaseActivity(), OneDollarWithdrawalDialog.OneDollarWithdrawalClickListener,
    UserWithdrawalsDialogView.WithdrawalsListener {

    /**
     * otherWay maps a way's bank key to the label shown in the title. Lookups are case-sensitive,
     * so keys must match the server value exactly, such as "gcash" or "BANKTRANSFER". A key
     * missing from the map yields a null label.
     */
    companion object {
        //补充信息请求码
        val bindOtherRequestCode = 10019

        // <paypal,PayPal> 这种方便扩展新方式
        val otherWay = mapOf(
            "gopay" to "GoPay",
            "ovo" to "OVO",
            "dana" to "DANA",
            "coins" to "Coins.ph",
            "gcash" to "GCash",
            "paymaya" to "PayMaya",
            "BANKTRANSFER" to "Bank",
            "EASYPAISA" to "Easypaisa",
            "PAGBANK" to "Pagbank",
            "JAZZCASH" to "JazzCash",
            "PIX" to "PIX",
        )
    }

    /**
     * Lays the amount options out in two columns.
     */
    private val mMoneyLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(this, 2)
    }

    private var mMoneyRecyclerview: RecyclerView? = null
    private val mMoneyAdapter: WithdrawalsMoneyAdapter by lazy {
        WithdrawalsMoneyAdapter()
    }

    private var mUserDollarView: AppCompatTextView? = null

    private var mUserfeedNumView: AppCompatTextView? = null

    //用于拼接banner上信息的数据
    private var mCurrencyRate: Float = 0F
    /**
     * The currency and mCurrencyRate are not used on this screen; they are forwarded as they are
     * to the confirmation screen and the withdrawal dialog.
     */
    private var mCurrency: String = ""
    private var mHint: TextView? = null
    private var mLockTips: String = ""

    /**
     * Source of the offered amounts and of the tips passed to the confirmation screen.
     */
    private var mWithDrawInfo: WithdrawalWay? = null
    /**
     * Chosen payout way. Its bank picks the label, fee and API key, and its account decides
     * between the confirmation screen and the direct dialog. onActivityResult can replace it.
     */
    private var mWay:PayerMax? = null
    /**
     * Per-bank fee table read by setListener.
     */
    private var mFee:BankFeeInfo? = null
    private var mTicket:NoFeeWithdrawalWay? = null

    /**
     * Backs the grid adapter, so click positions index straight into it. packageData only appends,
     * so calling it twice would duplicate every amount.
     */
    private val mBalanceList = mutableListOf<TicketWay>()
    /**
     * Builds one TicketWay per offered amount, keeping its cents and dollar values. Each entry is
     * marked locked or withdrawable by its locked flag and gets id 0, an empty type and no unlock
     * condition. The id and type are later forwarded as the ticket id and type.
     */
    private fun packageData() {
        mWithDrawInfo?.withdrawal?.amounts?.forEach {
            var usTicketCents = it.cents
            var usTicketStatus =
                if (it.locked) WithdrawalsTipsAdapter.LOCKED_STATE else WithdrawalsTipsAdapter.WITHDRAWN
            val unlockCondition = null
            //这里用提现方式的 bank 作为显示的提现编号
            val usTicketWithdrawalsNumberForDisPlay = mWay?.bank ?: ""
            val usTicketDollar = it.dollar
            val bean = TicketWay(
                usTicketCents,
                0,
                "",
                usTicketStatus,
                usTicketWithdrawalsNumberForDisPlay,
                unlockCondition,
                usTicketDollar
            )
            mBalanceList.add(bean)
        }
    }

    override fun setContent(): Any {
        return R.layout.bounty_cash_other_withdraw
    }

    override fun initView() {
        findViewById<View>(R.id.mWithdrawalConfirmationToolBar).let { StatusBarUtil.setOnlyPadding(this, it) }
        //读取上一页传入的提现信息
        mWithDrawInfo = intent.getSerializableExtra("other_withdraw_info") as? WithdrawalWay
        mWay = intent.getSerializableExtra("other_withdraw_way") as? PayerMax
        mFee = intent.getSerializableExtra("other_withdraw_fee") as? BankFeeInfo
        mTicket = intent.getSerializableExtra("other_withdraw_ticket") as? NoFeeWithdrawalWay
        // Defaults to 0F when the extra is missing.
        mCurrencyRate = intent.getFloatExtra("other_withdraw_CURRENCYRATE",0F)
        mCurrency = intent.getStringExtra("other_withdraw_CURRENCY") ?: ""

        mMoneyRecyclerview = findViewById(R.id.way_with_any_recycler)
        mUserDollarView = findViewById(R.id.user_withdrawal_number_text)
        mUserfeedNumView = findViewById(R.id.user_fee_number_text)
        mHint = findViewById(R.id.cash_hint_txt)
        mHint?.text = resources.getString(R.string.pay_withdraw)
        //定义pay
        val cashType = findViewById<AppCompatTextView>(R.id.mPayPalTitle)
        // The argument is null when mWay is null or its bank has no entry in otherWay, for example
        // a lowercase "banktransfer".
        cashType.text =
            String.format(resources.getString(R.string.pay_withdraw_type), mWay?.bank?.let {
                otherWay[it]
            })

        //用户余额
        mUserDollarView?.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance)
        //头部toolbar的右侧账单
        val baseHead = findViewById<RelativeLayout>(R.id.mCashOutHeadBill)
        // Opens the history screen filtered by the current way. It reads mWay at click time, so it
        // sees any way returned by the confirmation screen.
        baseHead.setOnClickListener {
            StartActivityUtils.internalStartActivity(
                this,
                CashOutHistoryActivity::class.java,
                arrayOf(
                    "other_withdraw_way" to mWay
                )
            )
        }

        //头部toolbar 左侧返回按钮
        val baseBack = findViewById<RelativeLayout>(R.id.mCashOutHeadBack)
        baseBack.setOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == bindOtherRequestCode) {
            if (data != null) {
                // Replaces mWay with the way returned by the confirmation screen. A filled account
                // makes the next click open the withdrawal dialog directly. thatFee keeps the
                // value computed in setListener.
                mWay = data.getSerializableExtra(WithdrawalConfirmationActivity.TYPE) as PayerMax
            }
        }
    }

    override fun initData() {
        mMoneyRecyclerview?.let {
            it.isNestedScrollingEnabled = false
            it.layoutManager = mMoneyLayoutManager
            it.adapter = mMoneyAdapter
        }
        //抽象数据到showList中
        packageData()
        mLockTips = mWithDrawInfo?.withdrawal?.lockTips ?: ""
        // The adapter receives the same list instance that click positions index.
        mMoneyAdapter.setNewData(mBalanceList)
    }

    /**
     * Fee for the current bank, passed along with every withdrawal click.
     */
    private var thatFee = 0

    override fun setListener() {
        // Only the six lowercase wallet keys have a fee field. Every other bank, a null way and a
        // missing fee table give 0. For example, "gcash" reads mFee.gcash, while "GCASH" or "PIX"
        // gives 0.
        thatFee = when (mWay?.bank) {
            "gopay" -> {
                mFee?.gopay ?: 0
            }
            "ovo" -> {
                mFee?.ovo ?: 0
            }
            "dana" -> {
                mFee?.dana ?: 0
            }
            "coins" -> {
                mFee?.coins ?: 0
            }
            "gcash" -> {
                mFee?.gcash ?: 0
            }
            "paymaya" -> {
                mFee?.paymaya ?: 0
            }
            else -> {
                0
            }
        }
        // The position comes from the adapter and indexes mBalanceList.
        mMoneyAdapter.setOnItemClickListener { _, _, position ->
            //按提现方式对应的手续费处理点击的条目
            withdrawalClickEvent(mBalanceList[position],thatFee,position)
        }
    }

    //钱包任务按钮的点击
    override fun clickTaskEvent() {
        // Records the statistics event before opening the integral wall.
        NewVersionStatisticsUtils.cashout_task_tapjoy()
        IntegralWallUtils.showIntegralWall()
    }

    //提现弹窗跳转
    private fun withdrawalClickEvent(bean: TicketWay,
                                     fee: Int,
                                     position:Int) {
        // A ticket needs both the TICKET type and the locked status to go down the unlock path;
        // anything else is handled as a normal withdrawal.
        if (bean.type == PayPalFragment.TICKET && bean.status == WithdrawalsTipsAdapter.LOCKED_STATE){
            //一元提现,五元提现
            val unlockCondition = bean.unlockCondition
            if (unlockCondition != null) {
                // A null type becomes "". Types other than the two constants show nothing.
                when (unlockCondition.type ?: "") {
                    PayPalFragment.clapcoins -> {
                        SensorUtils.addElementClickEvent("\$0.1cash_pop")
                        BountyDialogShowUtils.showOneDollarWithdrawalDialog(
                            this,
                            unlockCondition,
                            bean.centsValue,
                            this
                        )
                    }
                    PayPalFragment.friends -> {
                        SensorUtils.addElementClickEvent("\$5cash_pop")
                        BountyDialogShowUtils.showFiveDollarWithdrawalDialog(
                            this,
                            unlockCondition,
                            bean.centsValue
                        )
                    }
                }
            }
        }else{
            //正常提现
            //如果余额不足,弹窗提示
            if (LoginUtils.centBalance < bean.dollar){
                // Shown when the stored balance is below the entry's dollar value; no withdrawal
                // starts.
                CommonDialogUtils.showLackUSCoinsDialogView(this)
            }else{
                //检查是否已经补充完信息了,如果没有,就转到绑定页面,已经有了就弹窗确认提现
                 if (mWay?.account.isNullOrEmpty()) {
                     val pairs = arrayOf(
                         WithdrawalConfirmationActivity.MCENTSFORFEE to fee,
                         WithdrawalConfirmationActivity.CASH_WITHDRAWAL_AMOUNT to bean.centsValue,
                         WithdrawalConfirmationActivity.POSITION to position,
                         WithdrawalConfirmationActivity.TYPE to bean.type,
                         WithdrawalConfirmationActivity.TICKETID to bean.id,
                         WithdrawalConfirmationActivity.CURRENCYRATE to mCurrencyRate,
                         WithdrawalConfirmationActivity.CURRENCY to mCurrency,
                         WithdrawalConfirmationActivity.WITHDRAWAL_TIPS to mWithDrawInfo?.withdrawal?.tips,
                         "other_withdraw_way" to mWay
                     )
                     // The request code must match the one checked in onActivityResult, or the
                     // returned way is ignored.
                     StartActivityUtils.internalStartActivityForResult(
                         this,
                         WithdrawalConfirmationActivity::class.java,
                         bindOtherRequestCode,
                         pairs
                     )
                } else {
                    LoginUtils.getPayPalEmail()
                    //弹窗提现,补充所有绑定的信息
                    BountyDialogShowUtils.showUserWithdrawalsDialog(
                        this,
                        position,
                        bean.dollar,
                        fee,
                        bean.type,
                        bean.id,
                        mCurrencyRate,
                        mCurrency,
                        this,
                        mWay?.bank,
                        bean.centsValue,
                        //这里用来获取账户的
                        mWay?.account ?: "",
                    )
                }
            }
        }
    }//提现点击事件


    /**
     * Called back by the withdrawal dialog with the amount to withdraw. It shows the loading view,
     * then sends the bank key uppercased with the English locale, so "gcash" becomes "GCASH" and a
     * missing way sends "". The loading view is dismissed before the result is examined.
     */
    override fun userWithdrawalsEvent(moneyNum: Int, pos: Int, type: String, ticketid: Int) {
        //弹出加载动画 并且发送提交申请
        ViewLoading.show(this)
        WithdrawWayApi.withdraw(LoginUtils.getUserId(), LoginUtils.getToken(),
            (mWay?.bank ?: "").uppercase(Locale.ENGLISH),moneyNum
        ){
                isSuccess, json, error ->
            ViewLoading.dismiss(this)
            // isSuccess reflects the request itself; the body's code field then decides the
            // outcome. Code 1 means accepted; any other code shows the server's msg and stops.
            if (isSuccess) {
                val userCashOut = JsonParser().parse(json).asJsonObject
                val cashOutCode = userCashOut.get("code").asInt
                if (cashOutCode != 1) {
                    ToastUtils.showAccountToast(this, userCashOut.get("msg").asString)
                    return@withdraw
                } else {
                    //Pop up success prompt
                    ToastUtils.showAccountToast(this, this.resources.getString(R.string.Success))
                    //Update balance information
                    LoginUtils.setCentBalance(LoginUtils.centBalance - moneyNum)
                    // The local balance is reduced before the display refreshes. For example, 500
                    // cents minus a moneyNum of 100 leaves 400 cents stored and shown.
                    mUserDollarView?.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(
                        LoginUtils.centBalance
                    )
                    val pairs =  arrayOf(
                        "other_withdraw_way" to mWay
                    )
                    // After a successful withdrawal, the history screen opens for the same way.
                    StartActivityUtils.internalStartActivity(
                        this,
                        CashOutHistoryActivity::class.java,
                        pairs
                    )
                }
            } else {
                //Display error information
                ToastUtils.showAccountToast(this, this.resources.getString(R.string.Fail))
            }
        }
    }//提交用户提现的额度信息的回调

}
