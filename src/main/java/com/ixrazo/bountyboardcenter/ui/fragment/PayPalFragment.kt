/*
 * Shows the PayPal side of a wallet: one grid of withdrawal amounts (withdrawable balance amounts
 * plus an optional no-fee ticket) and one grid of store products bought with the cent balance.
 * initData, onResume and refreshNet ask PayPalPresenter for data, and the PayPalView callbacks
 * fill mBalanceList, mCashDataList and the fee, tip and currency fields. Taps open dialogs from
 * BountyDialogShowUtils, and their listener callbacks (confirm, userWithdrawalsEvent,
 * clickTaskEvent) go back to the presenter. Successful payouts post balance-change events on Bus,
 * and a Handler counts limited-time products down once a minute.
 */
package com.ixrazo.bountyboardcenter.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.event.CheckChestBoxTipsEvent
import com.ixrazo.baselibrary.event.RefreshLocalMoneyStartEvent
import com.ixrazo.baselibrary.event.RefreshWalletCcMoneyEvent
import com.ixrazo.baselibrary.event.RefreshWalletUsMoneyEvent
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.AccountBalanceBean
import com.ixrazo.bountyboardcenter.data.protocol.ClapStoreBean
import com.ixrazo.bountyboardcenter.data.protocol.ExChangeStoreSuccessBean
import com.ixrazo.bountyboardcenter.data.protocol.GoldExChangeStoreBean
import com.ixrazo.bountyboardcenter.data.protocol.Ticket
import com.ixrazo.bountyboardcenter.injection.component.DaggerPayPalComponent
import com.ixrazo.bountyboardcenter.injection.module.PayPalModule
import com.ixrazo.bountyboardcenter.presenter.PayPalPresenter
import com.ixrazo.bountyboardcenter.presenter.view.PayPalView
import com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity
import com.ixrazo.bountyboardcenter.ui.activity.WithdrawalConfirmationActivity
import com.ixrazo.bountyboardcenter.ui.activity.WithdrawalConfirmationActivity.Companion.CASH_WITHDRAWAL_AMOUNT
import com.ixrazo.bountyboardcenter.ui.activity.WithdrawalConfirmationActivity.Companion.CURRENCY
import com.ixrazo.bountyboardcenter.ui.activity.WithdrawalConfirmationActivity.Companion.CURRENCYRATE
import com.ixrazo.bountyboardcenter.ui.activity.WithdrawalConfirmationActivity.Companion.MCENTSFORFEE
import com.ixrazo.bountyboardcenter.ui.activity.WithdrawalConfirmationActivity.Companion.POSITION
import com.ixrazo.bountyboardcenter.ui.activity.WithdrawalConfirmationActivity.Companion.TICKETID
import com.ixrazo.bountyboardcenter.ui.activity.WithdrawalConfirmationActivity.Companion.TYPE
import com.ixrazo.bountyboardcenter.ui.activity.WithdrawalConfirmationActivity.Companion.WITHDRAWAL_TIPS
import com.ixrazo.bountyboardcenter.ui.adapter.BalanceCashStoreAdapter
import com.ixrazo.bountyboardcenter.ui.adapter.WithdrawalsTipsAdapter
import com.ixrazo.bountyboardcenter.utils.BountyDialogShowUtils
import com.ixrazo.bountyboardcenter.widgets.dialog.BalanceStoreExchangeDialogView
import com.ixrazo.bountyboardcenter.widgets.dialog.OneDollarWithdrawalDialog
import com.ixrazo.bountyboardcenter.widgets.dialog.UserWithdrawalsDialogView
import com.zj.provider.common.utils.IntegralWallUtils
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.bounty_activity_account_balance.*

/**
 * @description: 美金余额支付结算页
 */
@PageName("cash_paypal")
class PayPalFragment : BaseMvpFragment<PayPalPresenter>(), PayPalView, UserWithdrawalsDialogView.WithdrawalsListener,
    BaseQuickAdapter.OnItemChildClickListener, BalanceStoreExchangeDialogView.BalanceClickConfirmListener,
    View.OnClickListener, OneDollarWithdrawalDialog.OneDollarWithdrawalClickListener {

    // Tips from the last withdrawal info result, cleared and refilled each time and passed to
    // WithdrawalConfirmationActivity as WITHDRAWAL_TIPS.
    private lateinit var mTipsList: MutableList<String>
    // Backing list for mTagsAdapter, rebuilt on each withdrawal info result with the first no-fee
    // ticket (if any) ahead of the balance amounts.
    private lateinit var mBalanceList: MutableList<Ticket>
    // Stays 0 until an exchange rate arrives in onUserExchangeInfoResult, and is handed unchanged
    // to the withdrawal dialog and confirmation activity.
    private var mCurrencyRate: Float = 0f
    // Fee passed along only for BALANCE withdrawals; TICKET withdrawals are always given a fee of
    // 0 in onItemChildClick.
    private var mCentsForFee: Int = 0
    // Store items, handed to mBalanceCashStoreAdapter through setNewData, so the handler's changes
    // to dif show up after notifyDataSetChanged without rebinding the list.
    private lateinit var mCashDataList: MutableList<ClapStoreBean>
    // Lazy because requireActivity throws until the fragment is attached; two columns.
    private val mTagsLayoutManager by lazy {
        GridLayoutManager(requireActivity(), 2)
    }
    private val mTagsAdapter by lazy {
        WithdrawalsTipsAdapter()
    }

    private val mBalanceCashStoreLayoutManager by lazy {
        GridLayoutManager(requireActivity(), 2)
    }
    private val mBalanceCashStoreAdapter by lazy {
        BalanceCashStoreAdapter()
    }
    // Currency code from the exchange rate, empty until one arrives.
    private var mCurrency: String = ""
    // Text shown when a locked BALANCE amount is tapped.
    private var mLockTips: String = ""
    // One minute in milliseconds (60000), used both as the tick period and as the remaining-time
    // threshold that triggers a store reload.
    private val REFRESH_COUNT_DOWN_TIME: Long = 60 * 1000
    // Message code for the countdown tick; it has the same value as bindRequestCode, but that one
    // is an activity request code and this one a Handler message code, so they never meet.
    private val TYPE_REFRESH = 10011

    // BALANCE and TICKET are the Ticket.type values that route a withdrawal; clapcoins and friends
    // are unlockCondition.type values; bindRequestCode identifies the
    // WithdrawalConfirmationActivity result.
    companion object {
        val BALANCE: String = "balance"
        val TICKET: String = "ticket"
        val clapcoins = "clapcoins"
        val friends = "friends"
        val bindRequestCode = 10011
    }

    // Counts down limited-time items once a minute and reloads the store when one is about to end
    private var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                TYPE_REFRESH -> {
                    // Records whether any limited-time item exists; the tick is reposted only
                    // then, so the countdown chain stops once no such item remains.
                    var difPosition = false
                    for (item in mCashDataList) {
                        if (!item.tag.isNullOrEmpty()) {
                            if (item.tag == "limited-time") {
                                difPosition = true
                                // Worked example: dif 150000 becomes 90000, which is not below
                                // 60000; the next tick makes it 30000, which is, so the store is
                                // reloaded.
                                val currentTimeMillis = item.dif - REFRESH_COUNT_DOWN_TIME
                                item.dif = currentTimeMillis
                                if (currentTimeMillis < REFRESH_COUNT_DOWN_TIME) {
                                    getStoreNet()
                                }
                            }
                        }
                    }
                    // Redraws the new dif values and schedules the next tick a minute later.
                    if (difPosition) {
                        mBalanceCashStoreAdapter.notifyDataSetChanged()
                        sendEmptyMessageDelayed(TYPE_REFRESH, REFRESH_COUNT_DOWN_TIME)
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bounty_activity_account_balance
    }

    // The lists are created before the first request because the result callbacks clear and add to
    // them.
    override fun initData() {
        mBalanceList = mutableListOf()
        mTipsList = mutableListOf()
        mCashDataList = mutableListOf()
        getStoreNet()
    }

    override fun initView() {
        mCashOutTagRecyclerView.isNestedScrollingEnabled = false
        mCashOutTagRecyclerView.layoutManager = mTagsLayoutManager
        mCashOutTagRecyclerView.adapter = mTagsAdapter

        mBalanceCashStoreRecyclerView.isNestedScrollingEnabled = false
        mBalanceCashStoreRecyclerView.layoutManager = mBalanceCashStoreLayoutManager
        mBalanceCashStoreRecyclerView.adapter = mBalanceCashStoreAdapter
        // The integral wall init callback hides the loading shown by goIntegralWallPage.
        IntegralWallUtils.initIntegralWall(requireActivity(), ElvaRixConstant.PLACEMENT_NAME) {
            hideLoading()
        }
    }

    override fun injectComponent() {
        DaggerPayPalComponent.builder().activityComponent(activityComponent).payPalModule(PayPalModule()).build()
            .inject(this)
        // The presenter reports through mView, so it must point at this fragment before any
        // request is made.
        mPresenter.mView = this
    }

    @SuppressLint("SetTextI18n")
    override fun onCashOutPreResult(bean: AccountBalanceBean) {
        setTipsDataAndFee(bean)
        setCashOutTagData(bean)
    }

    @SuppressLint("SetTextI18n")
    private fun setCashOutTagData(acc: AccountBalanceBean) {
        // Example: one ticket plus amounts [locked 100, open 500] yields three entries: the
        // ticket, a LOCKED_STATE balance and a WITHDRAWN balance, both balance entries with id 0
        // and empty info.
        mBalanceList.clear()
        val tickets = acc.noFeeWithdrawal.tickets
        if (!tickets.isNullOrEmpty()) {
            // Only the first ticket is shown, and first() may itself be null, hence the safe call.
            acc.noFeeWithdrawal.tickets.first()?.let { ticket ->
                mBalanceList.add(Ticket(ticket.centsValue, ticket.id, ticket.info, ticket.status, TICKET, ticket.unlockCondition))
            }
        }
        val item = acc.withdrawal
        for (itemData in item.amounts) {
            val ticket = if (itemData.locked) {
                Ticket(itemData.cents, 0, "", WithdrawalsTipsAdapter.LOCKED_STATE, BALANCE, null)
            } else {
                Ticket(itemData.cents, 0, "", WithdrawalsTipsAdapter.WITHDRAWN, BALANCE, null)
            }
            mBalanceList.add(ticket)
        }
        // An empty list shows the EMPTY state, and the adapter is not given the empty list, so it
        // keeps what it held.
        if (mBalanceList.isNullOrEmpty()) {
            mCashStoreStateView?.viewState = CcMultiStateView.ViewState.EMPTY
        } else {
            // The state is set only when it differs, so a refresh over content leaves the view as
            // it is.
            if (mCashStoreStateView?.viewState != CcMultiStateView.ViewState.CONTENT) {
                mCashStoreStateView?.viewState = CcMultiStateView.ViewState.CONTENT
            }
            mTagsAdapter.setNewData(mBalanceList)
        }
    }

    // These fields are only read later, when an amount is tapped or the confirmation activity is
    // opened.
    private fun setTipsDataAndFee(acc: AccountBalanceBean) {
        mTipsList.clear()
        mTipsList.addAll(acc.withdrawal.tips)
        mCentsForFee = acc.withdrawal.centsForFee
        mLockTips = acc.withdrawal.lockTips
    }

    // Called after a purchase confirmed in the exchange dialog; position is the row that dialog
    // was opened from, so it must still index the same adapter item.
    override fun onStorePayoutResult(bean: ExChangeStoreSuccessBean, position: Int) {
        CommonDialogUtils.showExchangeSucceededDialogView(requireActivity())
        refreshLocalMoney(bean)
        // A special-discount product is swapped in place for bean.nextProduct at the same
        // position.
        if ((mBalanceCashStoreAdapter.data)[position].tag == "special-discount") {
            mBalanceCashStoreAdapter.remove(position)
            mBalanceCashStoreAdapter.addData(position, bean.nextProduct)
            mBalanceCashStoreAdapter.notifyDataSetChanged()
        } else if ((mBalanceCashStoreAdapter.data)[position].tag == "special-discount") {
            mBalanceCashStoreAdapter.remove(position)
            mBalanceCashStoreAdapter.notifyDataSetChanged()
            getStoreNet(false)
        } else {
            // Example: stock 2 drops to 1 and only that row is redrawn; stock 1 drops to 0, the
            // row is removed and the store reloads without a spinner. A row with stock 0 on
            // arrival is left untouched.
            if ((mBalanceCashStoreAdapter.data)[position].stock != 0) {
                (mBalanceCashStoreAdapter.data)[position].stock = (mBalanceCashStoreAdapter.data)[position].stock - 1
                if ((mBalanceCashStoreAdapter.data)[position].stock == 0) {
                    mBalanceCashStoreAdapter.remove(position)
                    mBalanceCashStoreAdapter.notifyDataSetChanged()
                    getStoreNet(false)
                } else {
                    mBalanceCashStoreAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    // Any payout failure reloads the store with the loading view.
    override fun onStorePayoutResultError() {
        getStoreNet()
    }

    override fun onCashWithdrawalResult(type: String, cents: Int, pos: Int) {
        // Logs the amount, lowers the shown US balance by cents through the event, reloads
        // withdrawal info without a spinner, then opens the history screen by class name.
        dataEmbeddingPoint(cents)
        Bus.send(RefreshWalletUsMoneyEvent(true, -cents))
        getUserWithdrawInfo(false)
        startAct("com.ixrazo.bountyboardcenter.ui.activity.CashOutHistoryActivity")
    }

    // Only the listed cent values log an event; any other amount logs nothing.
    private fun dataEmbeddingPoint(centsValue: Int) {
        when (centsValue) {
            10 -> {
                NewVersionStatisticsUtils.wallet_cashout_1_success()
            }
            1000 -> {
                NewVersionStatisticsUtils.wallet_cashout_10_success()
            }
            1500 -> {
                NewVersionStatisticsUtils.wallet_cashout_15_success()
            }
            2000 -> {
                NewVersionStatisticsUtils.wallet_cashout_20_success()
            }
            3000 -> {
                NewVersionStatisticsUtils.wallet_cashout_30_success()
            }
            4000 -> {
                NewVersionStatisticsUtils.wallet_cashout_40_success()
            }
            5000 -> {
                NewVersionStatisticsUtils.wallet_cashout_50_success()
            }

        }
    }

    override fun onUserExchangeInfoResult(bean: GoldExChangeStoreBean) {
        // The list is cleared only when cashStore is present. The adapter shares it, so with a null
        // cashStore the timer list and the adapter both keep their previous items.
        bean.cashStore?.let {
            mCashDataList.clear()
            mCashDataList.addAll(it)
            // dif is the time left in the unit the handler counts down, which subtracts 60000 per
            // minute.
            for (item in mCashDataList) {
                if (item.tag.isNotEmpty()) {
                    if (item.tag == "limited-time") {
                        item.dif = item.saleEndTime - LoginUtils.date
                    }
                }
            }
            mBalanceCashStoreAdapter.setNewData(mCashDataList)
        }
        // The exchange rate is applied even when cashStore is null.
        setExchangeRateCurrency(bean)
        // Restarting the timer on every result resets the one-minute phase each time the store
        // reloads.
        senHandler()
    }

    // Picks which error view shows; its retry button is wired in setListener.
    override fun onUserExchangeInfoErrorResult(isNetWorkErr: Boolean) {
        if (isNetWorkErr) {
            mCashStoreStateView?.viewState = CcMultiStateView.ViewState.NETWORK_ERROR
        } else {
            mCashStoreStateView?.viewState = CcMultiStateView.ViewState.ERROR
        }
    }

    override fun confirm(
        itemType: String,
        itemQuantity: Int,
        itemId: Int,
        costType: String,
        costQuantity: Int,
        productId: Int,
        position: Int
    ) {
        // An itemId of -1 marks a product without an item id, so the presenter overload without
        // one is used.
        if (itemId == -1) {
            mPresenter.storePayout(itemType, itemQuantity, costType, costQuantity, productId, position)
        } else {
            mPresenter.storePayout(itemType, itemQuantity, itemId, costType, costQuantity, productId, position)
        }
    }

    override fun userWithdrawalsEvent(moneyNum: Int, pos: Int, type: String, ticketid: Int) {
        // Only BALANCE and TICKET are handled; any other type sends nothing. A ticket withdrawal
        // also carries its ticket id.
        if (type == BALANCE) {
            mPresenter.userWithdrawByBalance(type, moneyNum, pos)
        } else if (type == TICKET) {
            mPresenter.userWithdrawByTicket(type, moneyNum, ticketid, pos)
        }
    }

    private fun setExchangeRateCurrency(ex: GoldExChangeStoreBean) {
        // Without both exchangeRate and currency, the rate and currency keep their earlier values
        // (0 and empty at first) and no local-money event is sent.
        if (ex.exchangeRate?.currency != null) {
            mCurrencyRate = ex.exchangeRate.currency.rate.toFloat()
            mCurrency = ex.exchangeRate.currency.currency
            // The local equivalent of the cent balance is formatted and broadcast as approximate
            // text with the currency code.
            val dollars = MoneyFormatUtils.getTwoDollarsByUs(mCurrencyRate, LoginUtils.centBalance)
            Bus.send(RefreshLocalMoneyStartEvent("≈ $dollars $mCurrency"))
        }
    }

    override fun setListener() {
        mTagsAdapter.setOnItemChildClickListener(this)
        // getView may return null, so each retry button is wired only when its state view and
        // button exist; all three lead to onClick.
        mCashStoreStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)?.let {
            val findViewById = it.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)
            findViewById?.setOnClickListener(this)
        }
        mCashStoreStateView.getView(CcMultiStateView.ViewState.ERROR)?.let {
            val findViewById = it.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)
            findViewById?.setOnClickListener(this)
        }
        mCashStoreStateView.getView(CcMultiStateView.ViewState.EMPTY)?.let {
            val findViewById = it.findViewById<View>(R.id.mCommonEmptyStateWitheBtn)
            findViewById?.setOnClickListener(this)
        }
        mBalanceCashStoreAdapter.setOnItemChildClickListener { adapter, view, position ->
            val adapterData = adapter.data
            val ticketBean = adapterData[position] as ClapStoreBean
            // Only taps on the product's click layout act; other child views are ignored.
            if (view.id == R.id.mCashStoreClickLayout) {
                SensorUtils.addElementClickEvent(
                    "cash_store",
                    "wallet",
                    null,
                    null,
                    null,
                    null,
                    ticketBean.name ?: ""
                )

                // A discountPrice of 0 means no discount: price 500 with discount 0 costs 500,
                // while discount 400 costs 400.
                val price =
                    if (ticketBean.discountPrice == 0) ticketBean.price else ticketBean.discountPrice
                // The choice uses the locally stored cent balance; enough balance opens the
                // exchange dialog, whose confirm comes back through confirm with the same
                // position.
                if (LoginUtils.centBalance >= price) {
                    SensorUtils.addElementClickEvent(
                        "cash_store_pop_confirm",
                        "wallet",
                        null,
                        null,
                        null,
                        null,
                        ticketBean.name ?: ""
                    )


                    BountyDialogShowUtils.showBalanceStoreExchangeDialog(
                        requireActivity(),
                        ticketBean.itemType,
                        ticketBean.itemQuantity,
                        ticketBean.itemId,
                        ticketBean.costType,
                        price,
                        ticketBean.id,
                        ticketBean.name ?: "",
                        position,
                        this
                    )

                } else {
                    SensorUtils.addElementClickEvent(
                        "cash_store_pop_gotit",
                        "wallet",
                        null,
                        null,
                        null,
                        null,
                        ticketBean.name ?: ""
                    )

                    CommonDialogUtils.showLackUSCoinsDialogView(requireActivity())
                }
            }
        }
    }

    // Handles taps in the withdrawal grid; only the withdrawals layout reacts, and other Ticket
    // types do nothing.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val ticketBean = adapter.data[position] as Ticket
        if (view.id == R.id.mWithdrawalsLayout) {
            when (ticketBean.type) {
                BALANCE -> {
                    withdrawalClickEvent(ticketBean, mCentsForFee, position)
                }
                TICKET -> {
                    withdrawalClickEvent(ticketBean, 0, position)
                }
                else -> {
                }
            }
        }
    }

    // Called from OneDollarWithdrawalDialog to open the integral wall.
    override fun clickTaskEvent() {
        goIntegralWallPage()
    }

    private fun withdrawalClickEvent(ticket: Ticket, fee: Int, position: Int) {
        // The analytics events fire on every tap, before any check decides what happens.
        val map = mapOf("amount" to ticket.centsValue, "channel" to "paypal")
        CCNewAnalyze.event("withdraw_cash", map)

        SensorUtils.addElementClickEvent(
            "cash",
            "wallet",
            null,
            null,
            null,
            null,
            MoneyFormatUtils.getTwoDecimalDollarsByCents(ticket.centsValue)
        )

        // A locked ticket opens an unlock dialog chosen by unlockCondition.type; with no
        // unlockCondition, or an unknown type, nothing opens.
        if (ticket.type == TICKET && ticket.status == WithdrawalsTipsAdapter.LOCKED_STATE) {
            ticket.unlockCondition?.let {
                when (it.type ?: "") {
                    clapcoins -> {
                        SensorUtils.addElementClickEvent("\$0.1cash_pop")
                        // A clapcoins ticket with id 4 opens no dialog here.
                        if (ticket.id != 4) {
                            BountyDialogShowUtils.showOneDollarWithdrawalDialog(
                                requireActivity(),
                                it,
                                ticket.centsValue,
                                this
                            )
                        }
                    }
                    friends -> {
                        SensorUtils.addElementClickEvent("\$5cash_pop")
                        BountyDialogShowUtils.showFiveDollarWithdrawalDialog(requireActivity(), it, ticket.centsValue)
                    }
                    else -> {
                    }
                }
            }
        } else {

            // A locked balance amount only shows the lock tips text.
            if (ticket.type == BALANCE && ticket.status == WithdrawalsTipsAdapter.LOCKED_STATE) {
                BountyDialogShowUtils.showPayPalLockingTipsDialog(requireActivity(), mLockTips)
            } else {
                // The check uses the local cent balance against the ticket's value, fee not
                // included.
                if (LoginUtils.centBalance < ticket.centsValue) {
                    CommonDialogUtils.showLackUSCoinsDialogView(requireActivity())
                } else {
                    // Ticket id 4 first goes through the host activity's isShowSmsOrcWebView step.
                    // The callback checks isAdded because lastHandle calls requireActivity, which
                    // throws if the fragment has detached meanwhile.
                    if (ticket.id == 4) {
                        (activity as MyWalletActivity).isShowSmsOrcWebView(true) {
                            if (isAdded) {
                                lastHandle(ticket, fee, position)
                            }
                        }

                    } else {
                        lastHandle(ticket, fee, position)
                    }

                }
            }
        }
    }

    private fun lastHandle(ticket: Ticket, fee: Int, position: Int) {
        // With no PayPal email stored, the confirmation activity is opened for a result, and
        // onActivityResult reopens the withdrawal dialog from the returned extras. Otherwise the
        // dialog opens at once. Both paths end in userWithdrawalsEvent.
        if (LoginUtils.payPalEmail.isEmpty()) {
            startActivityForResult(
                StartActivityUtils.createIntent(
                    requireActivity(),
                    WithdrawalConfirmationActivity::class.java,
                    Pair(MCENTSFORFEE, fee),
                    Pair(CASH_WITHDRAWAL_AMOUNT, ticket.centsValue),
                    Pair(POSITION, position),
                    Pair(TYPE, ticket.type),
                    Pair(TICKETID, ticket.id),
                    Pair(CURRENCYRATE, mCurrencyRate),
                    Pair(CURRENCY, mCurrency),
                    Pair(WITHDRAWAL_TIPS, mTipsList)
                ), bindRequestCode
            )
        } else {
            BountyDialogShowUtils.showUserWithdrawalsDialog(
                requireActivity(),
                position,
                ticket.centsValue,
                fee,
                ticket.type,
                ticket.id,
                mCurrencyRate,
                mCurrency,
                this
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads withdrawal info with a spinner, so coming back from history or
        // confirmation refreshes the amounts.
        getUserWithdrawInfo(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; any returned data reopens the withdrawal dialog, and null
        // data opens nothing.
        if (requestCode == bindRequestCode) {
            data?.apply {
                processReturnPopUps(this)
            }
        }
    }

    private fun processReturnPopUps(data: Intent) {
        // Reads back the keys sent in lastHandle, with 0 or empty defaults when missing; the local
        // rate and currency shadow the fields and are not stored.
        val mPosition = data.getIntExtra(POSITION, 0)
        val mType = data.getStringExtra(TYPE) ?: ""
        val mTicketId = data.getIntExtra(TICKETID, 0)
        val mcentsforfeed = data.getIntExtra(MCENTSFORFEE, 0)
        val centsValue = data.getIntExtra(CASH_WITHDRAWAL_AMOUNT, 0)
        val mCurrencyRate = data.getFloatExtra(CURRENCYRATE, 0f)
        val mCurrency = data.getStringExtra(CURRENCY) ?: ""

        BountyDialogShowUtils.showUserWithdrawalsDialog(
            requireActivity(),
            mPosition,
            centsValue,
            mcentsforfeed,
            mType,
            mTicketId,
            mCurrencyRate,
            mCurrency,
            this
        )

    }

    // All three state-view buttons retry the same way.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                refreshNet()
            }
            R.id.mCommonUnknownErrorDetectedWitheBtn -> {
                refreshNet()
            }
            R.id.mCommonEmptyStateWitheBtn -> {
                refreshNet()
            }
        }
    }

    // Reloads both withdrawal info and the store, each with its loading view.
    private fun refreshNet() {
        getUserWithdrawInfo(true)
        getStoreNet()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping pending ticks keeps the handler from touching the list or adapter after
        // destroy; the second call clears every message and callback.
        mHandler.removeMessages(TYPE_REFRESH)
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun goIntegralWallPage() {
        // The loading started here is hidden by the callback registered in initView.
        showLoading()
        NewVersionStatisticsUtils.cashout_task_tapjoy()
        IntegralWallUtils.showIntegralWall()
    }

    // isloding true shows a loading view; purchase follow-ups pass false to refresh silently.
    private fun getStoreNet(isloding: Boolean = true) {
        mPresenter.wallet(isloding, LoginUtils.countryCode2)
    }

    // Example: an order costing cent 300 for item coin 2000 posts a US change of -300 and a coin
    // change of +2000. Unknown cost or item types post nothing for that side.
    private fun refreshLocalMoney(ex: ExChangeStoreSuccessBean) {
        when (ex.order.costType) {
            "coin" -> {
                Bus.send(RefreshWalletCcMoneyEvent(true, -ex.order.costQuantity))
            }
            "cent" -> {
                Bus.send(RefreshWalletUsMoneyEvent(true, -ex.order.costQuantity))
            }
            else -> {

            }
        }
        when (ex.order.itemType) {
            "cent" -> {
                Bus.send(RefreshWalletUsMoneyEvent(true, ex.order.itemQuantity))
            }
            "coin" -> {
                NewVersionStatisticsUtils.wallet_cashout_150000coins_buy()
                Bus.send(RefreshWalletCcMoneyEvent(true, ex.order.itemQuantity))
            }
            "silver_treasure_chest", "gold_treasure_chest", "diamond_treasure_chest"
            , "newbie_treasure_chest", "copper_treasure_chest" -> {
                NewVersionStatisticsUtils.wallet_cashout_8chests_buy()
                // Chest items are added to the stored chest count before CheckChestBoxTipsEvent is
                // posted.
                LoginUtils.setTreasureChestNum(LoginUtils.treasureChestNum + ex.order.itemQuantity)
                Bus.send(CheckChestBoxTipsEvent())
            }
            else -> {

            }
        }
    }

    private fun senHandler() {
        // Clearing pending ticks first keeps a single countdown chain running, whatever reloads
        // happened before.
        mHandler.removeMessages(TYPE_REFRESH)
        mHandler.removeCallbacksAndMessages(null)
        mHandler.sendEmptyMessageDelayed(TYPE_REFRESH, REFRESH_COUNT_DOWN_TIME)
    }

    private fun getUserWithdrawInfo(isloding: Boolean) {
        if (isloding) {
            // The spinner replaces an error or empty view. Over content the request goes out with
            // the view unchanged.
            if (mCashStoreStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
                mCashStoreStateView?.startLoading()
            }
        }
        // The request goes out whether or not the loading view was started.
        mPresenter.userWithdrawInfo()
    }
}
