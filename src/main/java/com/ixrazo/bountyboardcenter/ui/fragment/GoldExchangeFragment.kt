/*
 * Shows the wallet's coin page: the coin balance with its cash value, a fund card and a grid of
 * store products bought with coins. getStoreNet fetches one wallet response and then, in order,
 * stores the coin ratio and currency, redraws the balance, fills the fund card and fills the store
 * list. The buttons on the error and empty state views call it again. One main-thread Handler
 * ticks once a minute to count down limited-time products and the fund's closing time, and
 * refetches when less than a minute is left. A purchase runs from the item click through a confirm
 * dialog to confirm(), which posts the order, broadcasts balance changes on the bus and either
 * patches the grid in place or refetches.
 */
package com.ixrazo.bountyboardcenter.ui.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ixrazo.baselibrary.common.CoinCashCenter
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.event.CheckChestBoxTipsEvent
import com.ixrazo.baselibrary.event.RefreshCoinTextEvent
import com.ixrazo.baselibrary.event.RefreshFundTextEvent
import com.ixrazo.baselibrary.event.RefreshWalletCcMoneyEvent
import com.ixrazo.baselibrary.event.RefreshWalletUsMoneyEvent
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.widgets.ScrollingDigitalAnimation
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.common.BountyConstant
import com.ixrazo.bountyboardcenter.data.protocol.ClapStoreBean
import com.ixrazo.bountyboardcenter.data.protocol.ExChangeStoreSuccessBean
import com.ixrazo.bountyboardcenter.data.protocol.GoldExChangeStoreBean
import com.ixrazo.bountyboardcenter.data.protocol.UserFundContent
import com.ixrazo.bountyboardcenter.ui.activity.ExchangeMoneyActivity
import com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity
import com.ixrazo.bountyboardcenter.ui.activity.UserFundActivity
import com.ixrazo.bountyboardcenter.ui.adapter.ClapCoinStoreAdapter
import com.ixrazo.bountyboardcenter.utils.BountyDialogShowUtils
import com.ixrazo.bountyboardcenter.widgets.dialog.StoreExchangeDialogView
import com.zj.provider.base.BaseAnalyticTabFragment
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.user_level.api.WithdrawWayApi
import retrofit2.HttpException

/**
 * The fragment is its own click listener for the buttons and the state-view retry buttons, the
 * adapter's item-child listener and the purchase dialog's confirm listener, so these user actions
 * all land in methods of this class.
 */
class GoldExchangeFragment : BaseAnalyticTabFragment(),
    View.OnClickListener,
    StoreExchangeDialogView.ClickConfirmListener,
    BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Returns the companion constant, so every instance reports the same id.
     */
    override val fId: String get() {
        return fid
    }


    override val pageName: String get() {
        return "Wallet_Clapcoin"
    }


    companion object {
        const val fid = "GoldExchangeFragment_FID"
    }


    //新兑换比例
    private var mRatioOfCoinToCent = 0
    /**
     * mCurrencyRate and mCurrency are taken from exchangeRate.currency in the wallet response.
     * They stay at 0 and empty until a response carries them, and while they do the local-currency
     * line stays hidden.
     */
    private var mCurrencyRate = 0.0f
    private var mCurrency =""

    /**
     * Backing list handed to the adapter. It is created in onCreate, so reading it earlier throws.
     * The handler changes the dif of its elements in place.
     */
    private lateinit var mCoinsDataList: MutableList<ClapStoreBean>
    private var mClapCoinStoreAdapter: ClapCoinStoreAdapter? = null

    /**
     * Last fund record from the wallet response. The typeRefresh tick reads it and decrements its
     * dif.
     */
    private var mClapFundBean: UserFundContent? = null
    private var isNewUserBanner: Boolean = false

    /**
     * One minute in milliseconds. It is both the tick interval and the amount taken off each
     * countdown per tick.
     */
    private val rcdTime: Long = 60 * 1000
    /**
     * Message what codes that tell the store countdown apart from the fund countdown on the shared
     * handler.
     */
    private val typeRefreshShop = 10011
    private val typeRefresh = 11031

    /**
     * Shared by the fund button and the new-user fund banner. It logs two click events, then opens
     * UserFundActivity with no extras.
     */
    private fun goUserFundActivity() {
        SensorUtils.addElementClickEvent("profit")

        //  爆卡点击次数
        CCNewAnalyze.event("expode_card_clicked")

        StartActivityUtils.internalStartActivity(
            requireActivity(),
            UserFundActivity::class.java,
            arrayOf()
        )
    }

    /**
     * Replaces the list contents with the response's products and gives each limited-time product
     * its remaining time. For example, saleEndTime 1,000,000 and a current date of 880,000 give
     * dif 120,000, which is two ticks. A null product list only clears the backing list; the
     * adapter and the timer are left as they were.
     */
    private fun setStoreInfo(res: GoldExChangeStoreBean) {
        mCoinsDataList.clear()
        res.clapCoinStore?.let {
            mCoinsDataList.addAll(it)

            mCoinsDataList.forEach { product ->
                if (product?.tag.isNullOrEmpty())return@forEach

                // Only the limited-time tag gets a countdown, and the handler checks for the same
                // tag.
                if (product?.tag == "limited-time") {
                    product?.dif = product.saleEndTime.minus(LoginUtils.getDate())
                }
            }

            mClapCoinStoreAdapter?.setNewData(mCoinsDataList)
            // Restarts the one-minute store tick after each refill, so the countdowns start from
            // the newly computed dif values.
            setShopHandler()
        }

    }

    private fun setShopHandler() {
        // Removing first keeps at most one pending store tick, even when the store is refilled
        // several times.
        mHandler.removeMessages(typeRefreshShop)
        mHandler.sendEmptyMessageDelayed(typeRefreshShop, rcdTime)
    }

    /**
     * Runs on the main looper, so ticks may touch views directly. Each message applies one minute
     * of countdown and re-sends itself only while there is still something to count.
     */
    private val mHandler: Handler =
        @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == typeRefreshShop) {
                    //剩余时间
                    var isExistSaleTime = false
                    // Each limited-time product loses one minute per tick. Once less than a minute
                    // is left, the store is refetched with the blocking loader, and the refill
                    // recomputes dif from saleEndTime. For example, dif 150,000 becomes 90,000,
                    // then 30,000, which triggers the refetch.
                    mCoinsDataList.forEach { product ->
                        //打折商品
                        if (product?.tag.isNullOrEmpty()) return@forEach
                        if (product?.tag == "limited-time") {
                            isExistSaleTime = true
                            product.apply {
                                dif -= rcdTime
                                if (dif < rcdTime) {
                                    getStoreNet(true)
                                }
                            }
                        }
                    }
                    // If no limited-time product exists, the tick is not re-sent, and the store
                    // timer stays stopped until setShopHandler runs again.
                    if (isExistSaleTime) {
                        mClapCoinStoreAdapter?.notifyDataSetChanged()
                        sendEmptyMessageDelayed(typeRefreshShop, rcdTime)
                    }

                } else if (msg.what == typeRefresh) {
                    // Copied to a local val so the null check smart-casts.
                    val content = mClapFundBean
                    if (content != null) {
                        //到期时间
                        val end =
                            TimeFormatUtils.getMillisecondByDay(content.closedPeriod) + content.purchaseTime
                        // The fund countdown continues only for a purchased fund, one with
                        // non-zero purchaseTime and amount, whose end is still in the future. The
                        // end is closedPeriod converted to milliseconds plus purchaseTime.
                        // Otherwise the tick stops without being rescheduled.
                        if (content.purchaseTime != 0L && content.amount != 0 && end > LoginUtils.getDate()) {
                            content.apply {
                                dif -= rcdTime
                                // With under a minute left, a silent refetch runs, and setFundInfo
                                // can then switch the card to its expired state. Otherwise the
                                // remaining time is redrawn and the next tick is queued.
                                if (dif < rcdTime) {
                                    getStoreNet(false)
                                } else {
                                    requireView()
                                        .findViewById<AppCompatTextView>(R.id.mGoFundTipTextView).text =
                                        TimeFormatUtils.getFundFormatTimeDay(dif)
                                    sendEmptyMessageDelayed(typeRefresh, rcdTime)
                                }
                            }
                        }
                    }
                }
                super.handleMessage(msg)
            }
        }

    /**
     * Like setShopHandler, this keeps a single pending fund tick.
     */
    private fun senFundHandler() {
        mHandler.removeMessages(typeRefresh)
        mHandler.sendEmptyMessageDelayed(typeRefresh, rcdTime)
    }

    /**
     * Fills the fund card from clapFund. A null clapFund leaves the card and mClapFundBean
     * unchanged. An orderId of 0 is treated as no purchase and shows the new-user banner instead
     * of the card.
     */
    @SuppressLint("SetTextI18n")
    private fun setFundInfo(res: GoldExChangeStoreBean) {
        res.clapFund?.let {
            mClapFundBean = it

            if (it.orderId != 0) {
                showNewFundUserBanner(false)

                // Shows the amount plus its profit. For example, amount 1000 with profitRate 5
                // gives 1000 + 1000 * 5 / 100 = 1050 before addComma formats it.
                requireView()
                    .findViewById<AppCompatTextView>(R.id.mGoFundInfoTextView).text =
                    (it.amount + it.amount * it.profitRate / 100).addComma()

                //服务器时间 到期时间戳
                val end =
                    TimeFormatUtils.getMillisecondByDay(it.closedPeriod) + it.purchaseTime
                // Compared against LoginUtils.getDate(), the same source the handler uses, so dif
                // is the remaining lifetime in milliseconds. For example, end 5,000,000 and date
                // 4,700,000 give 300,000, which is five ticks.
                if (end > LoginUtils.getDate()) {
                    it.dif = end - LoginUtils.getDate()

                    requireView()
                        .findViewById<AppCompatTextView>(R.id.mGoFundBtnTextView).text =
                        getString(R.string.Buy_more)

                    requireView()
                        .findViewById<AppCompatImageView>(R.id.mGoFundTipImageLogo)
                        .setImageResource(R.mipmap.ic_user_fund_alarm_icon)

                    requireView()
                        .findViewById<AppCompatTextView>(R.id.mGoFundTipTextView).text =
                        TimeFormatUtils.getFundFormatTimeDay(it.dif)

                    // Only an active fund starts the fund tick; an expired fund gets no timer.
                    senFundHandler()

                } else {
                    // Expired fund: the button reads View, and the tip shows the expired text with
                    // no countdown.
                    requireView()
                        .findViewById<AppCompatTextView>(R.id.mGoFundBtnTextView).text =
                        getString(R.string.View)

                    requireView()
                        .findViewById<AppCompatImageView>(R.id.mGoFundTipImageLogo)
                        .setImageResource(R.mipmap.ic_user_fund_over_logo)

                    requireView()
                        .findViewById<AppCompatTextView>(R.id.mGoFundTipTextView).text =
                        getString(R.string.Expire)
                }

            } else {
                showNewFundUserBanner(true)
                // True only when profitRate and closedPeriod both equal the new-fund constants.
                isNewUserBanner =
                    it.profitRate == BountyConstant.NEW_FUND_PROFIT_RATE && it.closedPeriod == BountyConstant.NEW_FUND_CLOSED_PERIOD
            }
        }


    }

    private fun showNewFundUserBanner(isNew: Boolean) {
        // setNotGone gets opposite flags for the banner and the info layout, so the two are always
        // switched together.
        requireView()
            .findViewById<RelativeLayout>(R.id.mFundInfoBanner)
            .setNotGone(isNew)

        requireView()
            .findViewById<RelativeLayout>(R.id.mFundInfoLayout)
            .setNotGone(!isNew)
    }

    /**
     * isShowLoading adds the blocking ViewLoading overlay, which the callback dismisses first
     * whatever the outcome. Silent refreshes from the bus and from the fund timer pass false for
     * both flags; first load and the retry buttons pass true for both.
     */
    private fun getStoreNet(isShowLoading: Boolean, showLoadingState: Boolean = false) {

        // The loading animation replaces an error or empty view. Shown content is left as it is
        // until the response sets the state.
        if (showLoadingState) {
            if (requireView()

                    .findViewById<CcMultiStateView>(R.id.mClapCoinStoreStateView)
                    .viewState != CcMultiStateView.ViewState.CONTENT
            ) {
                requireView().findViewById<CcMultiStateView>(R.id.mClapCoinStoreStateView)?.startLoading()
            }
        }
        if (isShowLoading) ViewLoading.show(context)

        WithdrawWayApi.wallet(
            LoginUtils.userId,
            LoginUtils.token,
            LoginUtils.countryCode2
        ) { isSuccess: Boolean, res: String?, e: HttpException? ->
            ViewLoading.dismiss(context)
            if (isSuccess) {
                // Only the data member is mapped. asJsonObject throws if the body is not a JSON
                // object.
                val jsonObject = JsonParser.parseString(res).asJsonObject
                val resData = Gson().fromJson(
                    jsonObject["data"],
                    GoldExChangeStoreBean::class.java
                )

                // Any successful response moves the state view to content, even when the product
                // list is empty. This method never selects the empty state.
                requireView()
                    .findViewById<CcMultiStateView>(R.id.mClapCoinStoreStateView)
                    ?.run {
                        if (viewState != CcMultiStateView.ViewState.CONTENT)
                            viewState = CcMultiStateView.ViewState.CONTENT
                    }

                //获取ClapCoins 兑换USD 比率
                resData.exchangeRate?.let {
                    // Integer division: coins 10,000 gives 100 and coins 150 gives 1. Any value
                    // below 100 gives 0, and then setUserAccountInfo draws nothing and the
                    // exchange button does nothing.
                    mRatioOfCoinToCent =
                        it.coins / 100

                    it.currency?.let {
                        mCurrencyRate = it.rate.toFloat()
                        mCurrency = it.currency

                        // Written to MyWalletActivity's companion so that screen reads the same
                        // currency and rate. It is set only when the response includes a currency.
                        MyWalletActivity.currency = mCurrency
                        MyWalletActivity.rate = mCurrencyRate
                    }
                }



                // Order matters here: the ratio must be stored before setUserAccountInfo, which
                // does nothing while the ratio is 0.
                setUserAccountInfo()
                setFundInfo(resData)
                setStoreInfo(resData)

            } else {
                requireView()
                    .findViewById<CcMultiStateView>(R.id.mClapCoinStoreStateView)
                    .viewState = if (e == null) {
                        CcMultiStateView.ViewState.NETWORK_ERROR
                    } else {
                        CcMultiStateView.ViewState.ERROR
                    }
            }

        }

    }

    /**
     * Public so bus events and purchases can redraw it. It reads LoginUtils.coinBalance on each
     * call, so it shows whatever balance that holds at that moment.
     */
    @SuppressLint("SetTextI18n")
    fun setUserAccountInfo() {
        if (mRatioOfCoinToCent != 0) {
            requireView()
                .findViewById<AppCompatTextView>(R.id.mGoldExchangeTreatyTipInfo)
                ?.apply {
                    // Multiplies back by 100, so ratio 100 shows 10,000. A response with coins 150
                    // shows 100 here because of the earlier integer division.
                    val coins = mRatioOfCoinToCent * 100
                    text = String.format(
                        getString(R.string.Exchange_Rate_Clapcoins_1USD),
                        coins.addComma()
                    )
                }


            requireView()
                .findViewById<ScrollingDigitalAnimation>(R.id.mGoldExchangeTreatyCoinsNum)
                ?.apply {
                    text = LoginUtils.coinBalance.addComma()
                }



            requireView()
                .findViewById<AppCompatTextView>(R.id.mGoldExchangeTreatyCashNum)
                ?.apply {
                    // The balance is divided by the ratio as a float. For example, 2,500 coins at
                    // ratio 100 pass 25.0 to the formatter.
                    val price =
                        MoneyFormatUtils.getTwoDecimalDollarsByCentss((LoginUtils.coinBalance / mRatioOfCoinToCent.toFloat()))
                    text = "≈ $ $price USD"
                }



            // The local-currency line appears only when a non-zero rate and a currency other than
            // USD were received; otherwise it is hidden.
            if ( mCurrencyRate!=0.0f && mCurrency!="USD"){
                requireView()
                    .findViewById<AppCompatTextView>(R.id.mGoldExchangeCurrencyCashNum)
                    ?.setNotGone(true)

                requireView()
                    .findViewById<AppCompatTextView>(R.id.mGoldExchangeCurrencyCashNum)?.apply {
                        val price =
                            MoneyFormatUtils.getTwoCurrencyDollarsByUs(mCurrencyRate, mRatioOfCoinToCent)

                        text = "   ≈ $price $mCurrency"
                    }
            }else{
                requireView()
                    .findViewById<AppCompatTextView>(R.id.mGoldExchangeCurrencyCashNum)
                    ?.setNotGone(false)
            }
        }


    }


    /**
     * Both requests start here without waiting for each other. The user info refresh updates the
     * shared coin and cent balances and redraws the balance. getStoreNet loads the store with both
     * loaders. Whichever finishes first, nothing is drawn until the ratio is non-zero.
     */
    private fun initData() {
        CommonApi.getUserInfo(true) { isSuccess, t, res ->
            if (isSuccess) {
                CoinCashCenter.updateCoinCash(
                    t.coinBalance,
                    t.centBalance,
                    "update in gold exchange"
                )
                setUserAccountInfo()
            }
        }
        getStoreNet(true, showLoadingState = true)
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(
            R.layout.bounty_activity_gold_exchange_treaty_layout,
            container,
            false
        )
    }

    /**
     * Sets up the grid, its backing list and all click listeners before initData runs, because the
     * response callback writes into mCoinsDataList and the adapter.
     */
    override fun onCreate() {
        super.onCreate()

        (Bus.observe<RefreshFundTextEvent>())
            .subscribe {
                // A fund change elsewhere triggers a silent refetch of the whole wallet.
                getStoreNet(false)
            }.registerInBus(this)


        (Bus.observe<RefreshCoinTextEvent>())
            .subscribe {
                // A coin balance change only redraws the balance and sends no request.
                setUserAccountInfo()
            }.registerInBus(this)


        requireView().findViewById<RecyclerView>(R.id.mClapCoinStoreRecyclerView).apply {
            isNestedScrollingEnabled = false
            // Two-column product grid; the adapter field is set here before any response can
            // arrive.
            layoutManager = GridLayoutManager(requireActivity(), 2)
            mClapCoinStoreAdapter = ClapCoinStoreAdapter()
            adapter = mClapCoinStoreAdapter
        }

        mCoinsDataList = mutableListOf()

        requireView().findViewById<AppCompatTextView>(R.id.mGoldExchangeTreatyBtn)
            .setOnClickListener(this)

        requireView().findViewById<AppCompatTextView>(R.id.mGoFundBtnTextView).setOnClickListener(this)

        //跳转个人基金
        requireView().findViewById<RelativeLayout>(R.id.mFundInfoBanner).setOnClickListener(this)



        // The retry buttons live inside the network-error, error and empty views. All three lead
        // to onClick, which refetches with both loaders.
        requireView().findViewById<CcMultiStateView>(R.id.mClapCoinStoreStateView)
            .getView(CcMultiStateView.ViewState.NETWORK_ERROR)
            ?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)
            ?.setOnClickListener(this)

        requireView().findViewById<CcMultiStateView>(R.id.mClapCoinStoreStateView)
            .getView(CcMultiStateView.ViewState.ERROR)
            ?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)
            ?.setOnClickListener(this)

        requireView().findViewById<CcMultiStateView>(R.id.mClapCoinStoreStateView)
            .getView(CcMultiStateView.ViewState.EMPTY)
            ?.findViewById<View>(R.id.mCommonEmptyStateWitheBtn)
            ?.setOnClickListener(this)

        mClapCoinStoreAdapter?.setOnItemChildClickListener(this)

        initData()
    }

    /**
     * Unregisters the bus subscriptions made with registerInBus(this) and drops every pending
     * tick, so no handler message reaches requireView after the view is gone.
     */
    override fun onDestroyed() {
        super.onDestroyed()

        Bus.unregister(this)

        mHandler.removeMessages(typeRefreshShop)
        mHandler.removeMessages(typeRefresh)
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mGoldExchangeTreatyBtn -> {
                SensorUtils.addElementClickEvent(
                    "coin_cash",
                    "wallet"
                )
                // Nothing opens until a ratio of at least 1 has arrived; the ratio is passed as
                // the cashRatio extra.
                if (mRatioOfCoinToCent != 0) {
                    StartActivityUtils.internalStartActivity(
                        requireActivity(),
                        ExchangeMoneyActivity::class.java, arrayOf(
                            "cashRatio" to mRatioOfCoinToCent
                        )
                    )
                }
            }

            R.id.mGoFundBtnTextView -> {
                goUserFundActivity()
            }

            R.id.mFundInfoBanner -> {
                goUserFundActivity()
            }

            R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                getStoreNet(isShowLoading = true, showLoadingState = true)
            }

            R.id.mCommonUnknownErrorDetectedWitheBtn -> {
                getStoreNet(isShowLoading = true, showLoadingState = true)
            }

            R.id.mCommonEmptyStateWitheBtn -> {
                getStoreNet(isShowLoading = true, showLoadingState = true)
            }
        }
    }


    /**
     * Only the product card click is handled. The cast expects the adapter to hold ClapStoreBean
     * items, which is what setStoreInfo supplies.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val product = adapter.data[position] as ClapStoreBean
        when (view.id) {

            R.id.mCoinStoreClickLayout -> {
                SensorUtils.addElementClickEvent("coin_store", "page_title" to ("wallet"), "itemId" to (product.name ?: ""))

                // A discountPrice of 0 means no discount. For example, price 500 costs 500 with
                // discountPrice 0 and 400 with discountPrice 400.
                val realPrice = if (product.discountPrice == 0) product.price else product.discountPrice
                // Too few coins shows the shortage dialog. Otherwise the confirm dialog opens with
                // this fragment as its listener, which leads to confirm() with the same position.
                if (LoginUtils.coinBalance < realPrice) {
                    SensorUtils.addElementClickEvent(
                        "coin_store_pop_gotit",
                        "page_title" to ("wallet"),
                        "itemId" to (product.name ?: "")
                    )

                    CommonDialogUtils.showLackGoldCoinsDialogView(requireActivity())
                } else {
                    SensorUtils.addElementClickEvent(
                        "coin_store_pop_confirm",
                        "page_title" to ("wallet"),
                        "itemId" to (product.name ?: "")
                    )

                    BountyDialogShowUtils.showStoreExchangeDialog(
                        requireActivity(),
                        product.itemType,
                        product.itemQuantity,
                        product.itemId,
                        product.costType,
                        realPrice,
                        product.id,
                        product.name ?: "",
                        position,
                        this
                    )
                }
            }

            else -> {
            }
        }

    }

    /**
     * Posts the purchase. On success it shows the success dialog, broadcasts the balance changes,
     * redraws the balance and patches the clicked row by position. On failure the store is
     * reloaded with the blocking loader.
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

        ViewLoading.show(context)
        WithdrawWayApi.storePayout(
            LoginUtils.userId,
            LoginUtils.token,
            itemType, itemQuantity, costType, costQuantity, productId,
            { isSuccess: Boolean, res: String?, e: HttpException? ->
                ViewLoading.dismiss(context)
                if (isSuccess) {
                    val jsonObject = JsonParser.parseString(res).asJsonObject
                    val resData = Gson().fromJson(
                        jsonObject["data"],
                        ExChangeStoreSuccessBean::class.java
                    )

                    //弹出兑换成功的弹窗
                    CommonDialogUtils.showExchangeSucceededDialogView(requireActivity())

                    refreshLocalMoney(resData)
                    setUserAccountInfo()

                    // position is the one captured when the dialog opened, so the row is looked up
                    // again here.
                    val item = mClapCoinStoreAdapter?.data?.get(position)
                    // A special-discount product is replaced by resData.nextProduct in the same
                    // slot.
                    if (item?.tag == "special-discount") {
                        mClapCoinStoreAdapter?.apply {
                            remove(position)
                            addData(position, resData.nextProduct)
                            notifyDataSetChanged()
                        }

                    } else if (item?.tag == "special-discount") {
                        mClapCoinStoreAdapter?.apply {
                            remove(position)
                            notifyDataSetChanged()
                        }
                        getStoreNet(false)
                    } else {
                        // Other products lose one unit of stock per purchase. Stock 3 becomes 2
                        // and only that row redraws; stock 1 becomes 0, the row is removed and the
                        // store is refetched. A product already at 0 stock is left unchanged.
                        if (item?.stock != 0) {
                            item?.apply {
                                stock -= 1
                            }

                            if (item?.stock == 0) {
                                mClapCoinStoreAdapter?.apply {
                                    remove(position)
                                    notifyDataSetChanged()
                                }
                                getStoreNet(false)
                            } else {
                                mClapCoinStoreAdapter?.apply {
                                    notifyItemChanged(position)
                                }
                            }
                        }
                    }
                } else {
                    getStoreNet(true)
                }
            },
            itemId
        )
    }

    /**
     * Turns the order into bus events. The cost is sent as a negative amount on the coin or cent
     * event chosen by costType; for example, costQuantity 500 with costType coin sends -500. The
     * received item is sent as a positive amount or a chest count chosen by itemType. Types
     * outside these cases send nothing.
     */
    private fun refreshLocalMoney(exChangeStoreBean: ExChangeStoreSuccessBean) {

        when (exChangeStoreBean.order.costType) {
            "coin" -> {
                Bus.send(
                    RefreshWalletCcMoneyEvent(
                        true,
                        -exChangeStoreBean.order.costQuantity
                    )
                )
            }
            "cent" -> {
                Bus.send(
                    RefreshWalletUsMoneyEvent(
                        true,
                        -exChangeStoreBean.order.costQuantity
                    )
                )
            }
        }

        when (exChangeStoreBean.order.itemType) {
            "cent" -> {
                NewVersionStatisticsUtils.wallet_exchange_success()

                Bus.send(
                    RefreshWalletUsMoneyEvent(
                        true,
                        exChangeStoreBean.order.itemQuantity
                    )
                )
            }
            "coin" -> {
                Bus.send(
                    RefreshWalletCcMoneyEvent(
                        true, +exChangeStoreBean.order.itemQuantity
                    )
                )
            }
            "diamond_treasure_chest", "gold_treasure_chest", "silver_treasure_chest", "copper_treasure_chest", "newbie_treasure_chest" -> {
                NewVersionStatisticsUtils.general_chest_buy()

                // Chests are counted in LoginUtils before CheckChestBoxTipsEvent is sent, so
                // listeners see the new count.
                LoginUtils.treasureChestNum += exChangeStoreBean.order.itemQuantity
                Bus.send(CheckChestBoxTipsEvent())
            }
        }
    }

}
