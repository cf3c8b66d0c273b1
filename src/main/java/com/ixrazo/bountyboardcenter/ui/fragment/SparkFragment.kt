/*
 * Shows the user's spark balance, a two-column grid of withdrawal options from the wallet API, and
 * a bottom sheet for cashing one out. onCreate binds the views and click handlers, then initData
 * sets the counter, attaches the adapter and calls getSparkInfo, which fills the grid and the
 * approximate money text. Tapping an affordable item stores it in mItemInfo and opens the sheet.
 * Its button either starts WithdrawalConfirmationActivity or opens a withdrawals dialog, whose
 * userWithdrawalsEvent callback posts the withdrawal and, on success, adjusts the balances in
 * LoginUtils and reloads. LoginUtils.spark is shared state read by the adapter, the counter and
 * the money text.
 */
package com.ixrazo.bountyboardcenter.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ScrollingDigitalAnimation
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity
import com.ixrazo.bountyboardcenter.ui.activity.OtherWithDrawActivity
import com.ixrazo.bountyboardcenter.ui.activity.WithdrawalConfirmationActivity
import com.ixrazo.bountyboardcenter.utils.BountyDialogShowUtils
import com.ixrazo.bountyboardcenter.widgets.dialog.UserWithdrawalsDialogView
import com.zj.provider.base.BaseAnalyticTabFragment
import com.zj.provider.service.user_level.api.WithdrawWayApi
import com.zj.provider.service.wallet.api.WalletAPi
import com.zj.provider.service.wallet.beans.SparkInfo
import com.zj.provider.service.wallet.beans.WithdrawInfo
import com.ixrazo.baselibrary.ext.router.StartActivityUtils

class SparkFragment : BaseAnalyticTabFragment(), UserWithdrawalsDialogView.WithdrawalsListener {

    /**
     * Set by the item click before showCashPop runs; the sheet's button reads it, so it must be
     * set before that button can be pressed.
     */
    private lateinit var mItemInfo: WithdrawInfo
    private var mSparkNum: ScrollingDigitalAnimation? = null
    private var mSparkRecycle: RecyclerView? = null
    private var mMoneyNumTxt: AppCompatTextView? = null
    /**
     * Last successful response; it supplies the currency rate, currency and tips to both
     * withdrawal paths and stays null until the first success.
     */
    private var mInfo: SparkInfo? = null

    override val pageName: String
        get() = "Me_Wallet_Spark"

    /**
     * Binds each option with the sparks it costs and its amount as dollars, and sets isCash, which
     * the item click checks before opening the sheet.
     */
    private val adapter = object : BaseQuickAdapter<WithdrawInfo, BaseViewHolder>(R.layout.bounty_spark_item) {
        override fun convert(baseHolder: BaseViewHolder, itemInfo: WithdrawInfo?) {
            baseHolder.setText(R.id.need_spark_count, (itemInfo?.cents ?: 0).toString())
            val twoDecimalDollarsByCents: String = MoneyFormatUtils.getTwoDecimalDollarsByCents(itemInfo?.amount ?: 0)
            baseHolder.setText(R.id.item_diamond_count, "$ $twoDecimalDollarsByCents")

            // Sparks still missing. For example, 500 cents against a spark balance of 320 gives
            // 180, so the item shows "Lacking 180" in grey and is not clickable. A result of zero
            // or less marks it cash-able.
            val add: Int = (itemInfo?.cents?: 0) - LoginUtils.spark
            // isCash is only written while a context exists; when the fragment is detached, the
            // item keeps its previous flag.
            context?.also {
                if (add > 0) {
                    itemInfo?.isCash = false
                    baseHolder.setText(R.id.item_add_diamond_num, "Lacking $add")
                    baseHolder.setTextColor(R.id.item_diamond_count, ContextCompat.getColor(it,R.color.color_a6acbf))
                } else {
                    itemInfo?.isCash = true
                    baseHolder.setTextColor(R.id.item_diamond_count, ContextCompat.getColor(it,R.color.black))
                }
            }
        }
    }

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return inflater.inflate(R.layout.bounty_activity_spark_layout, container, false)
    }

    /**
     * Created on first use and reused, while showCashPop rebinds its texts and listeners on each
     * call.
     */
    private var mCashBottomPop: BottomSheetDialog? = null

    private fun creatorCashPop(): BottomSheetDialog? {
        // With no activity there is no sheet, and every safe call in showCashPop then does
        // nothing.
        if (activity == null) return null

        return BottomSheetDialog(requireActivity()).apply {
            dismissWithAnimation = true
            setContentView(R.layout.bounty_spark_cash_pop)
        }
    }

    override fun onCreate() {
        super.onCreate()

        mSparkRecycle = rootView?.findViewById(R.id.mClapSparkRecyclerView)
        mSparkNum = rootView?.findViewById(R.id.mSparkNum)
        mMoneyNumTxt = rootView?.findViewById(R.id.mSparkCashNum)
        rootView?.findViewById<View>(R.id.wallet_cash_helper)?.setOnClickListener {
            startAct("com.zj.rebuild.auth.activity.CashInfoActivity")
        }
        // Items whose isCash is false are ignored. The flag reflects the spark balance at the time
        // the item was last bound.
        adapter.setOnItemClickListener { adapter, view, position ->
            val info: WithdrawInfo = adapter.data[position] as WithdrawInfo
            mItemInfo = info
            if (info.isCash) {
                showCashPop(mItemInfo)
            }
        }

        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun getSparkInfo() {
        // On failure the grid and money text keep their previous contents, with no message shown.
        WalletAPi.getWithDrawInfo(RequestHeaderInfoUtils.appSystemLocale, "SPARK") { isSuc, info, err ->
            if (!isSuc) {
                return@getWithDrawInfo
            }

            mInfo = info
            // Ascending by cents, so the cheapest option comes first. Items with null cents sort
            // ahead of all others.
            adapter.setNewData(info?.list?.sortedBy { it.cents })
            info?.also {
                // Value in cents. For example, 250 sparks at a rate of 0.01 gives 2.5 dollars,
                // times 100 gives 250 cents. A missing rate gives 0.
                val money: Float = LoginUtils.spark *(it.sparkToDodller?: 0f) * 100
                val dollarStr: String = MoneyFormatUtils.getTwoDecimalDollarsByCents(money)
                // For a non-USD wallet, the text also shows the local amount from
                // MyWalletActivity.rate, using the truncated cent value and the currency name from
                // the response.
                if (MyWalletActivity.currency != "USD") {
                    val ruDollarStr: String = MoneyFormatUtils.getTwoDollarsByUs(MyWalletActivity.rate, money.toInt())
                    mMoneyNumTxt?.text = "≈ $dollarStr USD    ≈ $ruDollarStr ${it.withdrawalInfo?.currencyRate?.currency}"
                } else {
                    mMoneyNumTxt?.text = "≈ $dollarStr USD"
                }
            }

        }
    }

    private fun initData() {
        // The same string is passed as both arguments, so the counter simply shows the current
        // balance.
        mSparkNum?.setNumberString(LoginUtils.spark.toString(), LoginUtils.spark.toString())

        // Two options per row.
        mSparkRecycle?.layoutManager = GridLayoutManager(activity, 2)
        mSparkRecycle?.adapter = adapter
        getSparkInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun showCashPop(withdrawInfo: WithdrawInfo) {
        if (mCashBottomPop == null) {
            mCashBottomPop = creatorCashPop()
        }
        val mBuyCashPopBtn: TextView? = mCashBottomPop?.findViewById(R.id.mBuy_cash_out_pop_btn)
        val mCashAmount: TextView? = mCashBottomPop?.findViewById(R.id.cash_out_total_amount_txt)
        val mMoneyAmount: TextView? = mCashBottomPop?.findViewById(R.id.exchange_amount_va)
        val mTotalAmount: TextView? = mCashBottomPop?.findViewById(R.id.cash_out_amount_va)
        // This view only closes the sheet.
        mCashBottomPop?.findViewById<View>(R.id.cash_pop_cash)?.setOnClickListener {
            mCashBottomPop?.dismiss()
        }
        // The total and the cash-out line both show the item's amount, while the exchange line
        // shows the sparks deducted with a minus sign.
        mCashAmount?.also {
            it.text = "$ ${MoneyFormatUtils.getTwoDecimalDollarsByCents(withdrawInfo.amount ?: 0)}"
        }
        mMoneyAmount?.also {
            it.text = "- "+withdrawInfo.cents.toString()
        }
        mTotalAmount?.also {
            it.text = "$ ${MoneyFormatUtils.getTwoDecimalDollarsByCents(withdrawInfo.amount ?: 0)}"
        }
        mBuyCashPopBtn?.setOnClickListener {
            // An empty stored PayPal email sends the user to the confirmation screen. Any other
            // value goes straight to the withdrawals dialog.
            when(LoginUtils.payPalEmail.length) {
                0 -> {
                    val bindOtherRequestCode = OtherWithDrawActivity.bindOtherRequestCode
                    // Fee and amount come from the tapped item, and rate, currency and tips from
                    // the last response. Position, type and ticket id are fixed at zero.
                    var pairs: Array<Pair<String, Any?>> = arrayOf(
                        WithdrawalConfirmationActivity.MCENTSFORFEE to mItemInfo.fee,
                        WithdrawalConfirmationActivity.CASH_WITHDRAWAL_AMOUNT to mItemInfo.amount,
                        WithdrawalConfirmationActivity.POSITION to 0,
                        WithdrawalConfirmationActivity.TYPE to 0,
                        WithdrawalConfirmationActivity.TICKETID to 0,
                        WithdrawalConfirmationActivity.CURRENCYRATE to mInfo?.withdrawalInfo?.currencyRate?.rate,
                        WithdrawalConfirmationActivity.CURRENCY to mInfo?.withdrawalInfo?.currencyRate?.currency,
                        WithdrawalConfirmationActivity.WITHDRAWAL_TIPS to mInfo?.withdrawalInfo?.withdrawal?.tips
                    )
                    val intent: Intent = StartActivityUtils.createIntent(requireActivity(),
                        WithdrawalConfirmationActivity::class.java,
                        pairs)
                    // Started for a result, so the answer returns to this fragment under
                    // bindOtherRequestCode.
                    startActivityForResult(intent, bindOtherRequestCode)
                }
                else -> BountyDialogShowUtils.showUserWithdrawalsDialog(requireActivity(),
                    withdrawInfo.cents?:0, mItemInfo.amount?: 0,
                    mItemInfo.fee?: 0, "0", withdrawInfo.id?: 0,
                    mInfo?.withdrawalInfo?.currencyRate?.rate?:0f,
                    mInfo?.withdrawalInfo?.currencyRate?.currency?:"", this)
            }
            // Runs after either branch, so the sheet closes whichever path was taken.
            mCashBottomPop?.dismiss()
        }
        mCashBottomPop?.show()
    }

    /**
     * Called back by the withdrawals dialog. It posts a "SPARK" withdrawal for moneyNum with the
     * given ticket id, under the stored user id and token.
     */
    override fun userWithdrawalsEvent(
        moneyNum: Int,
        pos: Int,
        type: String,
        ticketid: Int
    ) {
        // Blocks the screen until the callback, which dismisses the loading view whether the
        // request succeeded or not.
        ViewLoading.show(activity)
        WithdrawWayApi.withdrawNewCash(LoginUtils.userId, LoginUtils.token, "SPARK", moneyNum,
            "", "", ticketid) { isSuc, info, err ->
            ViewLoading.dismiss(activity)
            if (!isSuc) {
                activity?.also {
                    ToastUtils.showAccountToast(it, resources.getString(R.string.Fail))
                }
            } else {
                // The response carries "code" (1 on success) and "msg".
                val asJsonObject: JsonObject = JsonParser.parseString(info).asJsonObject
                // A transport success can still be refused by the server; in that case, its
                // message is shown and no balance changes.
                if (asJsonObject["code"].asInt != 1) {
                    activity?.also {
                        ToastUtils.showAccountToast(it, asJsonObject["msg"].asString)
                    }
                } else {
                    activity?.also {
                        ToastUtils.showAccountToast(it, resources.getString(R.string.Success))
                    }

                    // Local balances are adjusted by hand: sparks drop by pos and the cent balance
                    // grows by moneyNum. getSparkInfo then rebinds the grid, so each item's isCash
                    // is recomputed against the new spark count.
                    LoginUtils.spark = LoginUtils.spark -pos
                    mSparkNum?.setNumberString(LoginUtils.spark.toString(), LoginUtils.spark.toString())
                    LoginUtils.centBalance = LoginUtils.centBalance +moneyNum
                    getSparkInfo()
                }
            }
        }
    }
}
