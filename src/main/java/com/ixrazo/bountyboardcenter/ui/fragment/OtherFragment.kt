/*
 * Shows a wallet page with two two-column grids: store items bought with the cent balance, and
 * payout channels that each open a withdrawal screen. Store data comes from WithdrawWayApi.wallet
 * on first visibility, and channel data comes from WithdrawWayApi.getOther on every resume, which
 * rebuilds mPayerMaxList and mMapInfo. Clicking an affordable store item opens a confirmation
 * dialog whose confirm callback (this fragment) calls storePayout. A successful payout posts
 * balance events on Bus and updates that item in place. The lateinit views are assigned in
 * initView, so initData, setListener and the network callbacks rely on it having run first.
 */
package com.ixrazo.bountyboardcenter.ui.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.event.CheckChestBoxTipsEvent
import com.ixrazo.baselibrary.event.RefreshCoinTextEvent
import com.ixrazo.baselibrary.event.RefreshWalletCcMoneyEvent
import com.ixrazo.baselibrary.event.RefreshWalletUsMoneyEvent
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ui.fragment.BaseFragment
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.Banktransfer
import com.ixrazo.bountyboardcenter.data.protocol.ClapStoreBean
import com.ixrazo.bountyboardcenter.data.protocol.ExChangeStoreSuccessBean
import com.ixrazo.bountyboardcenter.data.protocol.GoldExChangeStoreBean
import com.ixrazo.bountyboardcenter.data.protocol.PayerMax
import com.ixrazo.bountyboardcenter.data.protocol.TransferAccount
import com.ixrazo.bountyboardcenter.data.protocol.WithdrawWayInfoBean
import com.ixrazo.bountyboardcenter.ui.activity.GiftCardWithDrawActivity
import com.ixrazo.bountyboardcenter.ui.activity.OtherWithDrawActivity
import com.ixrazo.bountyboardcenter.ui.activity.PrepaidRefillActivity
import com.ixrazo.bountyboardcenter.ui.activity.TransfersWithDrawActivity
import com.ixrazo.bountyboardcenter.ui.adapter.BalanceCashStoreAdapter
import com.ixrazo.bountyboardcenter.ui.adapter.WithdrawalsWayAdapter
import com.ixrazo.bountyboardcenter.utils.BountyDialogShowUtils
import com.ixrazo.bountyboardcenter.widgets.dialog.BalanceStoreExchangeDialogView
import com.zj.provider.service.user_level.api.WithdrawWayApi
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import java.io.Serializable
import java.util.Locale

/**
 * 其他提现方式 Fragment
 **/

@PageName("cash_other")
class OtherFragment : BaseFragment(), View.OnClickListener,
    BalanceStoreExchangeDialogView.BalanceClickConfirmListener {

    /**
     * Channel transfers grouped by their type string, with null types grouped under "". It is
     * built in getOtherInfo, and both addCashChannel and the TransfersWithDrawActivity launch read
     * it.
     */
    private var mMapInfo: Map<String, List<Banktransfer>>? = null
    /**
     * Assigned only inside a successful wallet callback; nothing else in this fragment reads it.
     */
    private lateinit var mStoreBean: GoldExChangeStoreBean
    /**
     * Parsed from the response's rate string, with "0" used when the rate is null. It keeps its
     * previous value when the response carries no currency block, and it is passed to
     * OtherWithDrawActivity.
     */
    private var mCurrencyRate:Float = 0F //当前国家币种汇率值
    private lateinit var mWayBox: RecyclerView
    private lateinit var mCcMultiStateView: CcMultiStateView
    private lateinit var mOtherCashStoreRecyclerView: RecyclerView
    /**
     * Holds the last decoded getOther data. It is null until the first successful response, so
     * channel lookups and intent extras built before then carry null.
     */
    private var mWayInfo: WithdrawWayInfoBean? = null

    override fun getLayoutId(): Int = R.layout.bounty_fragment_cash_other

    /**
     * Lazy, so requireActivity is first called when initData assigns the layout manager, after the
     * fragment is attached.
     */
    private val mBalanceCashStoreLayoutManager by lazy { GridLayoutManager(requireActivity(), 2) }

    private val mBalanceCashStoreAdapter: BalanceCashStoreAdapter by lazy {
        BalanceCashStoreAdapter()
    }

    private val mWayLayoutManager by lazy {
        GridLayoutManager(requireActivity(), 2)
    }
    
    private val mWayAdapter: WithdrawalsWayAdapter by lazy {
        WithdrawalsWayAdapter()
    }
    
    private var mCurrency: String = ""
    /**
     * Starts with one placeholder entry built from empty strings, and getOtherInfo re-seeds it the
     * same way on each rebuild, so the placeholder stays first in the channel grid.
     */
    private var mPayerMaxList: MutableList<PayerMax>  = mutableListOf(PayerMax("","",""))

    /**
     * Appends one entry per key that has at least one transfer in mMapInfo, in argument order.
     * Keys with a missing or empty list are skipped, and so are all keys while mMapInfo is null.
     * For example, with PIX:[a] and PAGBANK:[] only PIX is added. Existing entries are not
     * checked, so a bank already present from userPayerMax gets a second entry.
     */
    private fun addCashChannel(vararg key: String) {
        for ( i in key ) {
            if (!mMapInfo?.get(i).isNullOrEmpty()) {
                mPayerMaxList.add(PayerMax(i,"",""))
            }
        }

    }

    /**
     * The spinner is started only when the state view is already in LOADING. On success the view
     * is switched to CONTENT. A failed request leaves the adapter and the view state unchanged.
     */
    private fun getCashStore(isLoading: Boolean = true) {
        if (isLoading && mCcMultiStateView.viewState == CcMultiStateView.ViewState.LOADING) mCcMultiStateView.startLoading()
        WithdrawWayApi.wallet(
            LoginUtils.getUserId(),
            LoginUtils.getToken(),
            LoginUtils.countryCode2
        ) { isSuccess, resultBean, _ ->
            if (isSuccess) {
                // The raw response string is parsed first, and only its "data" member is decoded
                // into the store bean.
                val jsonObj = JsonParser.parseString(resultBean).asJsonObject
                mStoreBean = Gson().fromJson(
                    jsonObj.get("data"),
                    GoldExChangeStoreBean::class.java
                )
                // For limited-time items, dif is saleEndTime minus LoginUtils.getDate(). For
                // example, 5000 and 2000 give 3000, in whatever unit the two values share.
                mStoreBean.cashStore?.forEach {
                    if (it.tag.isNotEmpty() && it.tag == "limited-time") {
                        it.dif = it.saleEndTime - LoginUtils.getDate()
                    }
                }
                // Replaces the grid contents with the new list, so positions held by open dialogs
                // refer to this list.
                mBalanceCashStoreAdapter.setNewData(mStoreBean.cashStore)
                // Rate and currency are updated only when both exchangeRate and its currency are
                // present.
                mStoreBean.exchangeRate?.currency?.apply {
                    mCurrencyRate = (this.rate ?: "0").toFloat()
                    mCurrency = this.currency ?: ""
                }

                if (isLoading && mCcMultiStateView.viewState != CcMultiStateView.ViewState.CONTENT) mCcMultiStateView.viewState =
                    CcMultiStateView.ViewState.CONTENT
            }
        }
    }

    /**
     * Maps four channel keys to their saved account. Every other key, including PIX, SPARK and
     * DIAMOND, yields null; the PIX account is sent as its own intent extra instead.
     */
    private fun getChannelInfo(key: String) : TransferAccount? {
        return when (key) {
            PAGBANK -> {
                mWayInfo?.pagbankAccount
            }
            JAZZCASH -> {
                mWayInfo?.jazzcashAccount
            }
            EASYPAISA -> {
                mWayInfo?.easypaisaAccount
            }
            BANKTRANSFER -> {
                mWayInfo?.banktransferAccount
            }
            else -> {
                null
            }
        }
    }

    private fun getOtherInfo() {
        WithdrawWayApi.getOther(
            RequestHeaderInfoUtils.getAppSystemLocale(),
            LoginUtils.getToken()
        ) { isSuccess, resultBean, _ ->
            if (isSuccess) {
                val jsonObject = JsonParser().parse(resultBean).asJsonObject
                // Re-seeding before parsing keeps repeated resumes from stacking duplicate channel
                // entries.
                mPayerMaxList = mutableListOf(PayerMax("","",""))
                mWayInfo = Gson().fromJson(
                    jsonObject.get("data"),
                    WithdrawWayInfoBean::class.java
                )
                mWayInfo?.apply {
                    // groupBy keeps each type's transfers in their response order.
                    mMapInfo = transfers?.groupBy { it.type ?: "" }
                    // Server-provided PayerMax entries come right after the placeholder, followed
                    // by the transfer-backed channels in the fixed order below.
                    userPayerMax.let {
                        if (!it.isNullOrEmpty()) mPayerMaxList.addAll(it)
                    }
                    addCashChannel(BANKTRANSFER, PAGBANK, JAZZCASH, EASYPAISA, SPARK, PIX)
                    // The adapter is refreshed only when the decoded data is non-null, so a
                    // response without a usable "data" leaves the previous grid in place.
                    mWayAdapter.setNewData(mPayerMaxList)
                }
            }
        }
    }

    /**
     * Calls getCashStore with its default isLoading of true, whatever argument is passed.
     */
    private fun getStoreNet(isLoading: Boolean) {
        getCashStore()
    }

    /**
     * Runs after a payout with code 1: it shows the success dialog, adjusts balances, and then
     * reshapes the purchased row.
     */
    private fun onStorePayoutResult(bean: ExChangeStoreSuccessBean, position: Int) {
        CommonDialogUtils.showExchangeSucceededDialogView(requireActivity())
        refreshLocalMoney(bean)
        Bus.send(RefreshCoinTextEvent())
        // For special-discount items, the row is replaced at the same position by nextProduct when
        // one is returned. Otherwise the row is removed and the store is reloaded.
        if ((mBalanceCashStoreAdapter.data[position] as ClapStoreBean).tag == "special-discount") {
            bean.nextProduct?.let {
                mBalanceCashStoreAdapter.remove(position)
                mBalanceCashStoreAdapter.addData(position, it)
                mBalanceCashStoreAdapter.notifyDataSetChanged()
            }?: run {
                mBalanceCashStoreAdapter.remove(position)
                mBalanceCashStoreAdapter.notifyDataSetChanged()
                getStoreNet(false)
            }
        } else {
            // Items already at stock 0 are left untouched. Otherwise stock is decremented: from 3,
            // stock becomes 2 and only that row is redrawn; from 1, it reaches 0, so the row is
            // removed and the store reloaded.
            if ((mBalanceCashStoreAdapter.data[position] as ClapStoreBean).stock != 0) {
                (mBalanceCashStoreAdapter.data[position] as ClapStoreBean).run {
                    (mBalanceCashStoreAdapter.data[position] as ClapStoreBean).stock--
                    if ((mBalanceCashStoreAdapter.data[position] as ClapStoreBean).stock == 0) {
                        mBalanceCashStoreAdapter.remove(position)
                        mBalanceCashStoreAdapter.notifyDataSetChanged()
                        getStoreNet(false)
                    } else {
                        mBalanceCashStoreAdapter.notifyItemChanged(position)
                    }
                }
            }
        }

    }

    /**
     * Posts the cost as a negative delta and the received item as a positive one. For example, a
     * cost of 100 coin sends RefreshWalletCcMoneyEvent(true, -100). Chest items add itemQuantity
     * to the stored chest count instead of posting a wallet event. Unlisted cost or item types
     * post nothing.
     */
    private fun refreshLocalMoney(bean: ExChangeStoreSuccessBean) {
        when (bean.order.costType) {
            "coin" -> {
                Bus.send(RefreshWalletCcMoneyEvent(true, -bean.order.costQuantity))
            }
            "cent" -> {
                Bus.send(RefreshWalletUsMoneyEvent(true, -bean.order.costQuantity))
            }
        }

        when (bean.order.itemType) {
            "cent" -> {
                Bus.send(RefreshWalletUsMoneyEvent(true, bean.order.itemQuantity))
            }
            "coin" -> {
                NewVersionStatisticsUtils.wallet_cashout_150000coins_buy()
                Bus.send(RefreshWalletCcMoneyEvent(true, bean.order.itemQuantity))
            }
            "silver_treasure_chest",
            "gold_treasure_chest",
            "diamond_treasure_chest",
            "copper_treasure_chest",
            "newbie_treasure_chest" -> {
                NewVersionStatisticsUtils.wallet_cashout_8chests_buy()
                LoginUtils.setTreasureChestNum(
                    LoginUtils.getTreasureChestNum() + bean.order.itemQuantity
                )
                Bus.send(CheckChestBoxTipsEvent())
            }
        }
    }




    /**
     * itemId defaults to null and is passed after the callback, so callers can omit it.
     */
    private fun storePayout(
        userid: Int,
        token: String,
        itemType: String,
        itemQuantity: Int,
        costType: String,
        costQuantity: Int,
        productId: Int,
        position: Int,
        itemId: Int? = null
    ) {
        WithdrawWayApi.storePayout(
            userid,
            token,
            itemType,
            itemQuantity,
            costType,
            costQuantity,
            productId,
            { isSuccess, resultBean, _ ->
                if (isSuccess) {
                    // The body is parsed even when the request succeeds; only code 1 counts as a
                    // completed exchange.
                    val jsonObj = JsonParser().parse(resultBean).asJsonObject
                    if (jsonObj["code"].asInt == 1) {
                        val bean =
                            Gson().fromJson(jsonObj["data"], ExChangeStoreSuccessBean::class.java)
                        onStorePayoutResult(bean, position)
                        if (itemType == "coin") {
                        }
                    } else {
                        // activity?.let skips the failure toast when the fragment is detached.
                        activity?.let {
                            ToastUtils.showAccountToast(
                                it,
                                resources.getString(R.string.Fail)
                            )
                        }
                    }
                } else {
                    activity?.let {
                        ToastUtils.showAccountToast(
                            it,
                            resources.getString(R.string.Fail)
                        )
                    }
                }
            }, itemId
        )
    }

    /**
     * Called by the exchange dialog with the values it was given in setListener; position indexes
     * the store adapter's current data.
     */
    override fun confirm(
        itemType: String,
        itemQuantity: Int,
        itemId: Int,
        costType: String,
        costQuantity: Int,
        productId: Int,
        position: Int
    ) {
        // itemId 为 -1 时不传 itemId
        if (itemId == -1) {
            storePayout(
                LoginUtils.getUserId(),
                LoginUtils.getToken(),
                itemType,
                itemQuantity,
                costType,
                costQuantity,
                productId,
                position
            )
        } else {
            storePayout(
                LoginUtils.getUserId(),
                LoginUtils.getToken(),
                itemType,
                itemQuantity,
                costType,
                costQuantity,
                productId,
                position, itemId
            )
        }
    }

    /**
     * Both grids disable nested scrolling and use their own two-column layout managers.
     */
    override fun initData() {
        mOtherCashStoreRecyclerView.isNestedScrollingEnabled = false
        mOtherCashStoreRecyclerView.layoutManager = mBalanceCashStoreLayoutManager
        mOtherCashStoreRecyclerView.adapter = mBalanceCashStoreAdapter
        
        //提现渠道列表 RecyclerView
        mWayBox.isNestedScrollingEnabled = false
        mWayBox.layoutManager = mWayLayoutManager
        mWayBox.adapter = mWayAdapter
        mWayAdapter.openLoadAnimation()
        // Until getOtherInfo returns, the channel grid shows only the placeholder entry.
        mWayAdapter.setNewData(mPayerMaxList)


    }

    override fun initView() {
        mWayBox = rootView.findViewById(R.id.flex_cash_way)
        mCcMultiStateView = rootView.findViewById(R.id.cash_Other_stateView)
        mOtherCashStoreRecyclerView = rootView.findViewById(R.id.other_cash_store_recyclerView)
    }

    /**
     * The store is fetched once here; later reloads come from getStoreNet after a payout empties
     * or replaces a row.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        getCashStore()
    }

    /**
     * Channel info is re-fetched on every resume, rebuilding the channel list each time.
     */
    override fun onResume() {
        super.onResume()
        getOtherInfo()
    }

    override fun setListener() {
        // The retry buttons of the error, network-error and empty states are all routed to
        // onClick.
        mCcMultiStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)
            ?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)?.setOnClickListener(this)
        mCcMultiStateView.getView(CcMultiStateView.ViewState.ERROR)
            ?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)?.setOnClickListener(this)
        mCcMultiStateView.getView(CcMultiStateView.ViewState.EMPTY)
            ?.findViewById<View>(R.id.mCommonEmptyStateWitheBtn)?.setOnClickListener(this)

        mBalanceCashStoreAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as? ClapStoreBean ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.mCashStoreClickLayout -> {
                    SensorUtils.addElementClickEvent("cash_store","page" to "wallet","page_type" to (item.name ?: ""))
                    // A discountPrice of 0 means no discount. For example, price 500 with discount
                    // 0 charges 500, and price 500 with discount 300 charges 300.
                    val price = if (item.discountPrice == 0) {
                        item.price
                    } else {
                        item.discountPrice
                    }
                    // Affordability is checked against the locally stored cent balance, and the
                    // dialog receives the effective price as the cost quantity.
                    if (LoginUtils.getCentBalance() >= price) {
                        SensorUtils.addElementClickEvent("cash_store_pop_confirm","page" to "wallet","page_type" to (item.name ?: ""))
                        BountyDialogShowUtils.showBalanceStoreExchangeDialog(
                            requireActivity(),
                            item.itemType,
                            item.itemQuantity,
                            item.itemId,
                            item.costType,
                            price,
                            item.id,
                            item.name ?: "",
                            position,
                            this
                        )
                    } else {  // 弹出美分余额不足弹窗
                        SensorUtils.addElementClickEvent("cash_store_pop_gotit","page" to "wallet","page_type" to (item.name ?: ""))
                        CommonDialogUtils.showLackUSCoinsDialogView(requireActivity())
                    }
                }
            }
        }

        mWayAdapter.setOnItemClickListener { adapter, _, position ->

            val item = adapter.data[position] as PayerMax
            // Routes by bank name: transfer-style channels, e-wallet names, gift cards, and
            // everything else, which opens prepaid refill.
            when (item.bank) {
                "DIAMOND", "PAGBANK", "PIX", "SPARK", JAZZCASH, EASYPAISA, BANKTRANSFER -> {
                    SensorUtils.addElementClickEvent("cash_type","page" to "wallet","page_type" to getRemark(item.bank))
                    val intent = Intent(activity, TransfersWithDrawActivity::class.java)
                    // The as? cast puts null when the grouped list is not Serializable or the bank
                    // has no transfers.
                    intent.putExtra("other_withdraw_new_channel_transfers", mMapInfo?.get(item.bank) as? Serializable)
                    intent.putExtra("other_withdraw_way", item)
                    intent.putExtra("other_withdraw_info", mWayInfo?.withdrawalInfo)
                    intent.putExtra("other_withdraw_new_channel_transfers_account_pix", mWayInfo?.pixAccount)
                    // Only PAGBANK, JAZZCASH, EASYPAISA and BANKTRANSFER resolve to an account
                    // here; the other names in this branch pass null.
                    intent.putExtra("other_withdraw_new_channel_transfers_account", getChannelInfo(item.bank))
                    startActivity(intent)

                }
                "coins", "ovo", "gcash", "dana", "gopay","paymaya" -> {
                    SensorUtils.addElementClickEvent("cash_type","page" to "wallet","page_type" to item.bank)
                    // E-wallet screens also get the fee, the no-fee ticket, and the rate and
                    // currency from the last store load, which are 0 and "" if the store has not
                    // loaded yet.
                    val intent = Intent(activity, OtherWithDrawActivity::class.java)
                    intent.putExtra(
                        "other_withdraw_info",
                        mWayInfo?.withdrawalInfo
                    )
                    intent.putExtra(
                        "other_withdraw_way",
                        item
                    )
                    intent.putExtra(
                        "other_withdraw_fee",
                        mWayInfo?.bankFee
                    )
                    intent.putExtra(
                        "other_withdraw_ticket",
                        mWayInfo?.withdrawalInfo?.noFeeWithdrawal
                    )
                    intent.putExtra(
                        "other_withdraw_CURRENCYRATE",
                        mCurrencyRate
                    )
                    intent.putExtra(
                        "other_withdraw_CURRENCY",
                        mCurrency
                    )
                    startActivity(intent)
                }
                "gift" -> {     //GIFT CARD
                    SensorUtils.addElementClickEvent("cash_type","page" to "wallet","page_type" to "gift card")
                    // The gift card screen opens only when giftcard is non-null; otherwise the
                    // click does nothing.
                    mWayInfo?.giftcard?.also {
                        val intent = Intent(activity, GiftCardWithDrawActivity::class.java)
                        intent.putParcelableArrayListExtra(
                            "other_withdraw_gift_card",
                            it
                        )
                        startActivity(intent)
                    } ?: return@setOnItemClickListener
                }


                else -> {
                    // Any bank not matched above, including an empty name, lands here.
                    SensorUtils.addElementClickEvent("cash_type","page" to "wallet","page_type" to "Mobile")
                    startActivity(Intent(activity, PrepaidRefillActivity::class.java))
                }
            }
        }
    }


    override fun onClick(v: View?) {
    }

    companion object {
        const val PAGBANK = "PAGBANK"
        const val BANKTRANSFER = "BANKTRANSFER"
        const val JAZZCASH = "JAZZCASH"
        const val EASYPAISA = "EASYPAISA"
        const val PIX = "PIX"
        const val SPARK = "SPARK"
        const val DIAMOND = "DIAMOND"

        /**
         * 根据支付渠道获取提示信息
         */
        fun getRemark(way: String): String {
            // Returns the analytics label for a channel; names not listed yield "".
            return when(way){
                PAGBANK -> {
                    "PagBank"
                }
                EASYPAISA -> {
                    "Easypaisa"
                }
                JAZZCASH -> {
                    "Jazzcash"
                }
                BANKTRANSFER -> {
                    // Lowercasing with Locale.ENGLISH keeps country codes such as "id" stable on
                    // devices whose default locale has different case rules.
                    when( LoginUtils.getRegCountry().lowercase(Locale.ENGLISH)) {
                        "id" -> "Bank_Transfer_ID"
                        "ph" -> "Bank_Transfer_PH"
                        "vn" -> "Bank_Transfer_VN"
                        "pk" -> "Bank_Transfer_EN_PK"
                        "br" -> "Bank_Transfer_PT_BR"
                        else -> ""
                    }
                }
                else -> ""
            }
        }

        /**
         * 根据支付渠道获取货币符号
         */
        fun otherChannelMoneyMark(way: String): String {
            // Returns the currency mark shown for a channel, with "$" as the fallback for unknown
            // channels.
            return when(way){
                PAGBANK -> {
                    "R$"
                }
                PIX -> {
                    "R$"
                }
                EASYPAISA -> {
                    "P.Re"
                }
                JAZZCASH -> {
                    "P.Re"
                }
                BANKTRANSFER -> {
                    // For bank transfers, the mark follows the registered country; unlisted
                    // countries get "$".
                    when(LoginUtils.getRegCountry().lowercase(Locale.ENGLISH)) {
                        "id" -> "IDR"
                        "ph" -> "\u20B1"
                        "vn" -> "\u20AB"
                        "pk" -> "P.Re"
                        "br" -> "R$"
                        else -> "$"
                    }
                }
                else -> "$"
            }
        }

    }

}
