/*
 * Callback contract through which reward, treasure-box, spin, help and game results reach the
 * screen. It extends BaseView and gives onError, onUgcDownUrlErr, onGameError, showLoading and
 * hideLoading empty default bodies. An implementer therefore only has to supply the result and
 * error callbacks declared here. Most results arrive as nullable beans, so each implementation
 * must cope with null, and many carry extra values such as ids, a type or ticket counts.
 */
package com.zj.rebuild.reward.contract

import com.ixrazo.baselibrary.data.protocol.RewardListBean
import com.ixrazo.baselibrary.data.protocol.RewardTreasureChestBean
import com.ixrazo.baselibrary.presenter.view.BaseView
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

interface TreasureBoxAwardView : BaseView {

    fun onLuckyErrorResult(error: String)

    override fun onUgcDownUrlErr(text: String, code: Int) {
    }

    override fun onError(text: String, code: Int) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    fun onRewardListResult(bean: RewardListBean?)

    /**
     * The flag lets the implementer treat a network failure apart from other failures of the
     * reward list load.
     */
    fun onRewardListErrorResult(isNetWorkErr: Boolean)

    fun onBountyExchangeCoinsResult(bean: IntegralWallCoinsBean?)

    fun onExchangeError()

    fun onExchangeRateSuccess(data: ExchangeRateData)

    fun onActivitySpinReceiveGiftResult(bean: ReceiveGiftBean?, isOpen: Boolean)


    /**
     * Besides the possibly null bean, the result carries a type string and whether the open was
     * continuous.
     */
    fun onRewardTreasureChestResult(
        bean: RewardTreasureChestBean?, type: String, isContinuousOpen: Boolean
    )

    fun onRewardTreasureChestError()

    /**
     * Alongside the bean comes the target user's id as an Int, whereas onLuckyManResult below
     * receives its target user as a String.
     */
    fun onActivitySpinInviteCheckResult(bean: SpinInviteCheckBean?, targetUserId: Int)

    fun onLuckyManResult(bean: LuckyManHelpInfo?, id: Int, targetUser: String)

    fun onSpecialHelpResult(bean: SpecialHelpBean?, id: Int)

    fun onMonopolyHelpResult(bean: MonopolyHelpBean?, id: Int)

    fun onActivitySpinHelpResult(bean: ActivitySpinHelpBean?, avatar: String, nickname: String)


    override fun onGameError(text: String, code: String) {
    }

    fun onGameByKeyResult(
        bean: LuckTimeListBean?, lotteryId: String, ticketCount: Int, ticketPrice: Int
    )

    /**
     * Carries a key plus the same lottery id, ticket count and ticket price fields as
     * onGameByKeyResult.
     */
    fun onGameUserLoginResult(
        bean: GameUserLoginBean?, key: String, lotteryId: String, ticketCount: Int, ticketPrice: Int
    )
}
