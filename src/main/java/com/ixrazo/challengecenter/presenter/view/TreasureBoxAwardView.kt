/*
 * Declares the callbacks a presenter invokes on its screen once treasure-chest, reward,
 * spin-activity, game-login and store requests finish. Success callbacks take a parsed bean, often
 * with request values such as type, key, lotteryId or position passed back beside it, while
 * failures get their own methods. Only the reward list failure says whether it was a network
 * error; the others carry no detail.
 */
package com.ixrazo.challengecenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.Principal
import com.ixrazo.baselibrary.data.protocol.RewardListBean
import com.ixrazo.baselibrary.data.protocol.RewardTreasureChestBean
import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.challengecenter.data.protocol.ActivitySpinHelpBean
import com.ixrazo.challengecenter.data.protocol.GameExChangeStoreSuccessBean
import com.ixrazo.challengecenter.data.protocol.GameUserLoginBean
import com.ixrazo.challengecenter.data.protocol.IntegralWallCoinsBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.data.protocol.ReceiveGiftBean
import com.zj.provider.service.home.treasure.bean.SpinInviteCheckBean

interface TreasureBoxAwardView : BaseView {
    /**赏钱列表*/
    fun onRewardListResult(bean: RewardListBean)

    /**
     * isNetWorkErr separates network failures from other failures of the reward list request.
     */
    fun onRewardListErrorResult(isNetWorkErr: Boolean)

    /**开宝箱*/
    fun onRewardTreasureChestResult(bean: RewardTreasureChestBean, type: String, isContinuousOpen: Boolean)

    fun onRewardTreasureChestError()

    /** 赏金券兑换金币*/
    fun onBountyExchangeCoinsResult(bean: IntegralWallCoinsBean)

    /** 账户信息*/
    fun onUserSelfInfo(user: Principal)

    fun onActivitySpinHelpResult(bean: ActivitySpinHelpBean, avatar: String, nickname: String)

    fun onActivitySpinInviteCheckResult(bean: SpinInviteCheckBean, targetUserId: Int)

    fun onActivitySpinReceiveGiftResult(bean: ReceiveGiftBean, isOpen: Boolean)

    /**
     * Takes the same lotteryId, ticketCount and ticketPrice as onGameByKeyResult, alongside the
     * key.
     */
    fun onGameUserLoginResult(bean: GameUserLoginBean, key: String, lotteryId: String, ticketCount: Int, ticketPrice: Int)

    fun onGameUserLoginErrorResult()

    /**
     * 游戏通过key获取彩票序列
     */
    fun onGameByKeyResult(bean: LuckTimeListBean, lotteryId: String, ticketCount: Int, ticketPrice: Int)

    /**
     * 提币
     */
    fun onGameStorePayoutResult(bean: GameExChangeStoreSuccessBean, position: Int)
}
