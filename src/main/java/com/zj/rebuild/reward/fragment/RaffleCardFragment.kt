/*
 * Shows the user's raffle tickets in a pull-to-refresh list and opens the linked web game when a
 * ticket is used. Resuming the fragment refreshes the list, and the refresh listener asks
 * TreasureBoxAwardPresenter for the reward list. The presenter replies through the
 * TreasureBoxAwardView callbacks below, which fill the list or show a network toast. Tapping a
 * ticket opens a details dialog whose "go game" action either logs into the game service first or
 * goes straight to gameByKey. The game result then starts the web game. The presenter needs its
 * context and mView set in initView before any request is made.
 */
package com.zj.rebuild.reward.fragment

import android.view.View

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.data.protocol.LotteryTicket
import com.ixrazo.baselibrary.data.protocol.RewardListBean
import com.ixrazo.baselibrary.data.protocol.RewardTreasureChestBean
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.browse.WebViewLoader
import com.zj.browse.bean.CCGameInfo
import com.zj.browse.proctol.MultiWebIn
import com.zj.browse.view.WebLoadingPop
import com.zj.provider.base.BaseFragment
import com.zj.provider.common.ChallengeConstant
import com.zj.provider.privilege.CCPrivilegeConfiguration
import com.zj.provider.privilege.bus.InitTimerEvent
import com.zj.provider.service.home.game.bean.GameOptions
import com.ixrazo.challengecenter.data.protocol.GameUserLoginBean
import com.zj.provider.service.home.treasure.bean.ActivitySpinHelpBean
import com.zj.provider.service.home.treasure.bean.IntegralWallCoinsBean
import com.zj.provider.service.home.treasure.bean.LuckTimeListBean
import com.zj.provider.service.home.treasure.bean.LuckyManHelpInfo
import com.zj.provider.service.home.treasure.bean.MonopolyHelpBean
import com.zj.provider.service.home.treasure.bean.ReceiveGiftBean
import com.zj.provider.service.home.treasure.bean.SpecialHelpBean
import com.zj.provider.service.home.treasure.bean.SpinInviteCheckBean
import com.zj.provider.service.user_level.beans.ExchangeRateData
import com.zj.rebuild.R
import com.zj.rebuild.reward.contract.TreasureBoxAwardView
import com.zj.rebuild.reward.dialog.CommodityDetailsDialogView
import com.zj.rebuild.reward.presenter.TreasureBoxAwardPresenter
import com.zj.rebuild.reward.util.ChallengeDialogShowUtils
import com.zj.rebuild.reward.widget.RewardRaffleTicketsView
import com.zj.views.list.refresh.layout.RefreshLayout

class RaffleCardFragment : BaseFragment(), TreasureBoxAwardView, MultiWebIn {

    override val mLayoutId: Int
        get() = R.layout.fragment_raffle_card

    /**
     * Owned by this fragment. It replies only through the TreasureBoxAwardView callbacks, so mView
     * must point here first.
     */
    private val mPresenter = TreasureBoxAwardPresenter()

    /**
     * The answer comes back later through onRewardListResult or onRewardListErrorResult, and both
     * of them end the refresh animation.
     */
    private fun getDataFromRemote() {
        mPresenter.getRewardList()
    }

    /**
     * 抽奖卡点击
     */
    private fun onRaffleClick(bean: LotteryTicket) {
        // The prize name is the first prize-pool entry's name, or an empty string when the pool is
        // null or empty. The same value goes into both tracked events.
        SensorUtils.addElementClickEvent(
            "click_raffle_play", "pagePathName" to "reward",
            "prize_name" to if (bean.prizePool.isNullOrEmpty()) "" else bean.prizePool.first().name
        )

        SensorUtils.addElementClickEvent(
            "raffle", "pagePathName" to "reward",
            "prize_name" to if (bean.prizePool.isNullOrEmpty()) "" else bean.prizePool.first().name
        )

        ChallengeDialogShowUtils.showCommodityDetailsDialogView(
            requireActivity(),
            bean,
            object : CommodityDetailsDialogView.OnClickFinishListener {
                // If there is no cached game token and ChallengeConstant.isHaveGameTokenLogin is
                // false, this logs in first, and onGameUserLoginResult then calls gameByKey with
                // the same lottery id, count and price. If the token is empty and the flag is
                // true, this click does nothing. With a cached token, the game is requested at
                // once.
                override fun clickGoGame(lotteryId: String, ticketCount: Int, ticketPrice: Int) {
                    if (LoginUtils.mCCGameToken.isEmpty()) {
                        if (!ChallengeConstant.isHaveGameTokenLogin) {
                            mPresenter.gameUserLogin(
                                LoginUtils.userId.toString(),
                                LoginUtils.getToken(),
                                "REWARD",
                                lotteryId,
                                ticketCount,
                                ticketPrice
                            )
                        }
                    } else {
                        mPresenter.gameByKey("REWARD", lotteryId, ticketCount, ticketPrice)
                    }
                }

                // An InitTimerEvent is posted only when userGuideReward equals 2 and
                // isUseNewTimerBar is non-null. The event carries that flag's value.
                override fun onDialogDismiss(disMissReasonGoHome: Boolean) {
                    if (LoginUtils.userGuideReward == 2) {
                        CCPrivilegeConfiguration.isUseNewTimerBar?.let {
                            Bus.send(InitTimerEvent(it))
                        }
                    }
                }

            })
    }

    /**
     * Keeps only tickets with userDebris above zero, then appends one placeholder with style 1, so
     * the list always has at least one item. For example, tickets with debris 0, 2 and 5 give two
     * tickets plus the placeholder, which is three items.
     */
    private fun setRaffleCardData(bean: RewardListBean) {
        val filter = bean.lotteryTicket.filter {
            it.userDebris > 0
        }.toMutableList()
        filter.add(LotteryTicket().apply {
            style = 1
        })
        // If the view lookup returns null, the data is dropped without any error.
        view!!.findViewById<RewardRaffleTicketsView?>(R.id.mTreasureRaffleView)?.setData(filter)
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Must run before the first refresh, because the presenter uses this context and view for
        // its requests and replies.
        mPresenter.context = (requireContext())
        mPresenter.mView = (this)
        view!!.findViewById<RewardRaffleTicketsView?>(R.id.mTreasureRaffleView)
            ?.setOnItemClickListener { item, position ->
                onRaffleClick(item)
            }
        view!!.findViewById<RefreshLayout?>(R.id.mTreasureRefresh)?.setOnRefreshListener {
            getDataFromRemote()
        }
    }

    /**
     * The refresh is finished before the null check, so the spinner stops even when bean is null.
     * A null bean leaves the current list as it is.
     */
    override fun onRewardListResult(bean: RewardListBean?) {
        view!!.findViewById<RefreshLayout?>(R.id.mTreasureRefresh)?.finishRefresh()
        bean?.let {
            setRaffleCardData(it)
        }
    }

    /**
     * The exchange and treasure-chest callbacks are ignored on this screen.
     */
    override fun onBountyExchangeCoinsResult(bean: IntegralWallCoinsBean?) {
    }

    override fun onExchangeError() {
    }

    override fun onExchangeRateSuccess(data: ExchangeRateData) {
    }

    override fun onRewardTreasureChestError() {
    }

    /**
     * The same toast is shown for every error, and only while the fragment is attached to an
     * activity. The refresh still ends either way.
     */
    override fun onRewardListErrorResult(isNetWorkErr: Boolean) {
        activity?.let {
            ToastUtils.showAccountToast(
                it,
                R.string.Network_error_Please_try_again_later
            )
        }
        view!!.findViewById<RefreshLayout?>(R.id.mTreasureRefresh)?.finishRefresh()
    }

    override fun onRewardTreasureChestResult(
        bean: RewardTreasureChestBean?,
        type: String,
        isContinuousOpen: Boolean
    ) {
    }

    /**
     * The help, lucky-man and spin callbacks are also no-ops here.
     */
    override fun onMonopolyHelpResult(bean: MonopolyHelpBean?, status: Int) {
    }

    override fun onLuckyManResult(bean: LuckyManHelpInfo?, status: Int, targetUser: String) {
    }

    override fun onLuckyErrorResult(error: String) {
    }

    override fun onActivitySpinHelpResult(bean: ActivitySpinHelpBean?, avatar: String, nickname: String) {
    }

    override fun onActivitySpinInviteCheckResult(bean: SpinInviteCheckBean?, targetUserId: Int) {
    }

    override fun onActivitySpinReceiveGiftResult(bean: ReceiveGiftBean?, isOpen: Boolean) {
    }

    override fun onSpecialHelpResult(bean: SpecialHelpBean?, status: Int) {
    }

    /**
     * Shows the loading popup while a presenter request is running, and onLoaded dismisses it.
     */
    override fun onLoading() {
        WebLoadingPop.show(activity)
    }

    override fun onLoaded() {
        WebLoadingPop.dismiss()
    }

    /**
     * Asks the refresh layout to refresh on every resume, so the ticket list is reloaded whenever
     * the screen comes back.
     */
    override fun onResumed() {
        super.onResumed()
        view!!.findViewById<RefreshLayout?>(R.id.mTreasureRefresh)?.autoRefresh()
    }

    override fun onGameUserLoginResult(
        bean: GameUserLoginBean?,
        key: String,
        lotteryId: String,
        ticketCount: Int,
        ticketPrice: Int
    ) {
        // A null bean or a null token stores an empty string. In that case the next ticket click
        // takes the login branch again, as long as the login flag is false.
        LoginUtils.mCCGameToken = bean?.token ?: ""
        // This lookup is not null-safe, unlike the others, so the refresh view must exist here.
        view!!.findViewById<RefreshLayout>(R.id.mTreasureRefresh).autoRefresh()
        mPresenter.gameByKey("REWARD", lotteryId, ticketCount, ticketPrice)
    }

    override fun onGameByKeyResult(
        bean: LuckTimeListBean?,
        lotteryId: String,
        ticketCount: Int,
        ticketPrice: Int
    ) {
        // A null game result opens nothing. A null group becomes an empty string, and the ticket
        // count and price from the dialog are passed through as GameOptions.
        bean?.let {
            val ccGameInfo = CCGameInfo(
                it.url,
                it.apiHost,
                it.group ?: "",
                it.id,
                it.name,
                it.propsPrice,
                it.rankDueTime,
                it.key,
                it.type,
            )
            WebViewLoader.startWithGame(
                this,
                "",
                ccGameInfo,
                option = GameOptions(ticketCount, ticketPrice)
            )
        }
    }
}
