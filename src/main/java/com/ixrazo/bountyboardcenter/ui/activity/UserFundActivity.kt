/*
 * Shows the user's fund list under a coin-balance header, loads it through UserFundPresenter, and
 * lets each row either open a details screen to invest or claim a matured fund. onFundResult
 * stores the rows and computes each running fund's remaining time in dif. senHandler then starts a
 * main-thread Handler loop that lowers dif once a minute and reloads the list when a row runs out.
 * Claiming may first show a rewarded or interstitial ad, whose close callback claims the order
 * saved in userFundBean by the last click. A successful claim posts bus events, and this screen's
 * own RefreshFundTextEvent observer reloads the list and animates the header.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.event.RefreshFundTextEvent
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.common.BountyConstant
import com.ixrazo.bountyboardcenter.data.protocol.UserFundBean
import com.ixrazo.bountyboardcenter.data.protocol.UserFundContent
import com.ixrazo.bountyboardcenter.data.protocol.UserFundReceive
import com.ixrazo.bountyboardcenter.injection.component.DaggerUserFundComponent
import com.ixrazo.bountyboardcenter.injection.module.UserFundModule
import com.ixrazo.bountyboardcenter.presenter.UserFundPresenter
import com.ixrazo.bountyboardcenter.presenter.view.UserFundView
import com.ixrazo.bountyboardcenter.ui.adapter.UserFundAdapter
import com.zj.ad.AdMod
import com.zj.ad.base.AdType
import com.zj.ad.interfaces.ADListener
import com.zj.provider.analytic.ADConfigAdapter
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

import kotlinx.android.synthetic.main.bounty_activity_user_fund_layout.*

@PageName("financial_pan")
class UserFundActivity : BaseMvpActivity<UserFundPresenter>(), UserFundView
    , BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private val mUserFundLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    private val mUserFundAdapter: UserFundAdapter by lazy {
        UserFundAdapter()
    }
    // Only a visible reload switches the state view to loading. Silent reloads from the timer or
    // the bus observer pass false, so the list stays on screen while new data arrives.
    private fun getFundNet(isShowLoading: Boolean) {
        if (isShowLoading) mUserFundStateView?.run { startLoading() }
        mPresenter.fund(isShowLoading)
    }

    /**
     * 广告代码
     */
    private fun initAd() {
        // initData calls this after construction, so adListener is already set even though its
        // declaration comes later in the class.
        AdMod.run {
            addAdListener(adListener)
            initAds(
                    AdType.REWARDED,
                    AdType.INTERSTITIAL
            )
        }
    }

    // Set by onItemChildClick before any ad can be shown. The ad close callback reads it to know
    // which order to claim.
    lateinit var userFundBean: UserFundContent
    private val adListener = object : ADListener() {
        override fun onAdClosed(type: AdType?) {
            // The isInitialized check covers an ad closing before any row was clicked, when
            // userFundBean is still unset.
            if (this@UserFundActivity::userFundBean.isInitialized) {
                mPresenter.fundReceive(userFundBean.orderId)
            }
        }
    }
    /**
     * 定时刷新倒计时
     */
    private val rdcTime = 60*1000L
    private val typeRefresh = 10312
    // Each tick takes rdcTime off dif for every fund still running. It reschedules itself only
    // while at least one such row exists, so the loop stops once no fund is running.
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == typeRefresh) {
                var isExist = false
                mFundDataList.forEach {
                    val endDay = TimeFormatUtils.getMillisecondByDay(it.closedPeriod) + it.purchaseTime
                    val lastDate = if (LoginUtils.date!=0L) LoginUtils.date else System.currentTimeMillis()
                    // This is the same running test as in onFundResult, so only rows that received
                    // a dif there are counted down. For example, a dif of 150000 becomes 90000 and
                    // then 30000, and the third tick drops it below 1000, which triggers a silent
                    // reload.
                    if (it.purchaseTime!=0L && it.amount!=0&&endDay>lastDate) {
                        it.dif -= rdcTime
                        if (it.dif<1000L) getFundNet(false)
                        isExist = true
                    }
                }
                if (isExist) {
                    // The rows are the same UserFundContent objects given to setNewData, so the
                    // changed dif values appear once the adapter redraws.
                    mUserFundAdapter.notifyDataSetChanged()
                    sendEmptyMessageDelayed(typeRefresh,rdcTime)
                }
            }
            super.handleMessage(msg)
        }
    }

    override fun injectComponent() {
        DaggerUserFundComponent.builder()
            .activityComponent(activityComponent)
            .userFundModule(UserFundModule())
            .build().inject(this)
        // Set after injection so the presenter can call the on…Result methods below.
        mPresenter.mView = this
    }

    override fun setContent(): Any = R.layout.bounty_activity_user_fund_layout

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar(getString(R.string.Financial_Plan), true)
        mUserFundRecyclerView.layoutManager = mUserFundLayoutManager
        mUserFundRecyclerView.adapter = mUserFundAdapter
    }
    private lateinit var mFundDataList: MutableList<UserFundContent>
    override fun initData() {
        initAd()
        mFundDataList = ArrayList()
        setUserFundHeadData()
        getFundNet(true)
    }
    // With animation, the header counts from balance minus increaseCoin up to the balance over
    // 1500. For example, a balance of 500 and increaseCoin 20 counts from 480 to 500. Without
    // animation, the balance is shown at once with addComma.
    private fun setUserFundHeadData(isCoinAnimation: Boolean = false,increaseCoin : Int = 0) {
        if (isCoinAnimation) {
            mUserCCMoneyCoinNum.setDuration(1500)
            mUserCCMoneyCoinNum.setNumberString(
                (LoginUtils.getCoinBalance() - increaseCoin).toString(),
                LoginUtils.getCoinBalance().toString()
            )
        } else {
            if (!isCoinAnimation) mUserCCMoneyCoinNum.text = LoginUtils.getCoinBalance().addComma()
        }
    }

    override fun setListener() {
        mUserFundAdapter.setOnItemChildClickListener(this)
        // Each retry button in the network-error, error and empty states is bound to onClick,
        // which reloads with the loading view.
        mUserFundStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)?.setOnClickListener(this)
        mUserFundStateView.getView(CcMultiStateView.ViewState.ERROR)?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)?.setOnClickListener(this)
        mUserFundStateView.getView(CcMultiStateView.ViewState.EMPTY)?.findViewById<View>(R.id.mCommonEmptyStateWitheBtn)?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> getFundNet(true)//无网络
            R.id.mCommonUnknownErrorDetectedWitheBtn -> getFundNet(true)//获取数据异常
            R.id.mCommonEmptyStateWitheBtn -> getFundNet(true)//无数据
        }
    }

    override fun onFundResult(bean: UserFundBean) {
        if (bean.content==null||bean.content.isNullOrEmpty()){
            mUserFundStateView?.run { viewState = CcMultiStateView.ViewState.EMPTY }
        }else{
            // Switching to CONTENT only when the state differs avoids resetting a view that
            // already shows content on silent reloads.
            if (mUserFundStateView?.viewState != CcMultiStateView.ViewState.CONTENT) {
                mUserFundStateView?.run { viewState = CcMultiStateView.ViewState.CONTENT }
            }
            mFundDataList.clear()
            mFundDataList.addAll(bean.content)
            mFundDataList.forEach {
                val endDay = TimeFormatUtils.getMillisecondByDay(it.closedPeriod) +it.purchaseTime
                // A nonzero LoginUtils.date is used as "now"; otherwise the device clock is used.
                val lastDate = if (LoginUtils.date!=0L) LoginUtils.date else System.currentTimeMillis()
                // Only funds with a purchase time, a nonzero amount and an end still ahead get dif
                // = endDay minus now. Other rows keep whatever dif they arrived with, and
                // onItemChildClick treats a dif of 0 as claimable.
                if (it.purchaseTime!=0L && it.amount!=0&&endDay>lastDate) it.dif = endDay-lastDate
            }
            mUserFundAdapter.setNewData(bean.content)
            // The handler is restarted on every successful load, so the one-minute countdown
            // begins again from freshly computed values.
            senHandler()
        }
    }

    override fun onFundErrorResult(isNetWorkErr: Boolean) {
        mUserFundStateView.viewState = if (isNetWorkErr)CcMultiStateView.ViewState.NETWORK_ERROR else CcMultiStateView.ViewState.ERROR
    }

    override fun onFundReceiveResult(bean: UserFundReceive) {
        ToastUtils.showAccountToast(
            this,
            getString(R.string.Received)
        )
        umBehaviorCollection(bean)
        // Both events carry income plus principal. This screen observes RefreshFundTextEvent
        // itself, which leads to a silent reload and a header update.
        Bus.send(
            RefreshMoneyTextEvent(
                true,
                bean.income + bean.principal,
                false,
                0
            )
        )
        Bus.send(
            RefreshFundTextEvent(
                true,
                bean.income + bean.principal,
                true,
                -(bean.income + bean.principal)
            )
        )

    }
    private fun umBehaviorCollection(result: UserFundReceive){
        if (result.fund==null)return
        // The first matching branch wins, so the new-user check must come before the plain
        // FUND_TIME_LIMIT_1 branch that shares the same closedPeriod. Funds with no period match
        // record nothing.
        when {
            result.fund.closedPeriod == BountyConstant.FUND_TIME_LIMIT_1 && result.fund.profitRate == BountyConstant.NEW_FUND_PROFIT_RATE -> NewVersionStatisticsUtils.wallet_newuserfund_receive()
            result.fund.closedPeriod == BountyConstant.FUND_TIME_LIMIT_1  -> NewVersionStatisticsUtils.wallet_24h_receive()
            result.fund.closedPeriod == BountyConstant.FUND_TIME_LIMIT_7  -> NewVersionStatisticsUtils.wallet_7d_receive()
            result.fund.closedPeriod == BountyConstant.FUND_TIME_LIMIT_14 -> NewVersionStatisticsUtils.wallet_14d_receive()
            result.fund.closedPeriod == BountyConstant.FUND_TIME_LIMIT_30 -> NewVersionStatisticsUtils.wallet_30d_receive()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The clicked row is saved before branching so that the ad close callback can still claim
        // it later.
        userFundBean = adapter.data[position] as UserFundContent
        when (view.id) {
            /**
             * 立即投入 / 领取
             */
            R.id.mUserFundClickBtn -> {
                // An amount of 0 means nothing is invested yet, so the button opens the details
                // screen with the row passed as an extra.
                if (userFundBean.amount==0){
                    SensorUtils.addElementClickEvent(
                            "profit_buy",
                            "page_title" to ("financial_pan"),
                            "tag_text" to (userFundBean.tagText ?: "")
                    )
                    startActivity(
                            StartActivityUtils.createIntent(this, UserFundDetailsActivity::class.java, arrayOf())
                                    .putExtra(UserFundDetailsActivity.FUND_DETAILS_BEAN,userFundBean)
                    )
                }else{
                    // A nonzero amount with a dif of 0 counts as claimable. Rows still counting
                    // down do nothing on this button.
                    if (userFundBean.dif==0L){
                        SensorUtils.addElementClickEvent(
                                "profit_receive",
                                "page_title" to ("financial_pan"),
                                "tag_text" to (userFundBean.tagText ?: "")
                        )
                        // Integer division by getMillisecondByDay(1) gives whole periods since
                        // regtime. For example, 40 such periods gives 40, which is at least 31, so
                        // an ad is tried first. At 30 or fewer, the claim runs directly.
                        if ((System.currentTimeMillis() - LoginUtils.regtime) / TimeFormatUtils.getMillisecondByDay(1) >= 31) {
                            if (AdMod.isAdReady(AdType.REWARDED)) {
                                ADConfigAdapter.instance
                                    .showAd(
                                        AdType.REWARDED
                                    )
                            } else if (AdMod.isAdReady(AdType.INTERSTITIAL)) {
                                ADConfigAdapter.instance
                                    .showAd(
                                        AdType.INTERSTITIAL
                                    )
                            } else {
                                // When no ad is ready, the claim runs at once. Otherwise
                                // adListener.onAdClosed makes it after the ad.
                                mPresenter.fundReceive(userFundBean.orderId)
                            }
                        } else {
                            mPresenter.fundReceive(userFundBean.orderId)
                        }
                    }
                }
            }
            /**
             * 未到日期
             */
            R.id.mUserFundItemLayout -> {
                // The message shows the remaining dif time formatted by getFundFormatTimeDay.
                ToastUtils.showAccountToast(
                    this,
                    String.format(
                        getString(R.string.Your_fund_needs_to_receive_it),
                        TimeFormatUtils.getFundFormatTimeDay(userFundBean.dif)
                    )
                )
            }
        }
    }

    override fun initObserve() {
        // This subscription is tied to this activity with registerInBus and released in onDestroy
        // by Bus.unregister.
        Bus.observe<RefreshFundTextEvent>()
            .subscribe { bean ->
                getFundNet(false)
                setUserFundHeadData(bean.isCoinAnimation,bean.increaseCoin)
            }.registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this )
        AdMod.removeAdListener(adListener)
        // Pending ticks are cleared so the handler stops touching the list and the presenter after
        // the screen is gone.
        mHandler.removeMessages(typeRefresh)
        mHandler.removeCallbacksAndMessages(null);
    }

    private fun senHandler() {
        // Old messages are cleared first so only one countdown chain runs. Otherwise each reload
        // would add another chain, and dif would fall faster than once a minute.
        mHandler.removeMessages(typeRefresh)
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(typeRefresh, rdcTime);
    }

}
