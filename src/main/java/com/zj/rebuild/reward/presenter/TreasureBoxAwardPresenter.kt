/*
 * Loads reward, exchange-rate, spin-help, friend-help and game data for the treasure-box reward
 * screen and hands the parsed results to the view. Most methods send the stored user id and token
 * from LoginUtils, decode the response's JSON string with Gson into a bean, and pass that bean to
 * a matching mView callback. When a response carries a positive date, that date is saved back into
 * LoginUtils first. Most methods stop early when checkNetWork fails. Those that show a loading
 * indicator call hideLoading first in the callback, so it is cleared on success and on failure
 * alike.
 */
package com.zj.rebuild.reward.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.RewardListBean
import com.ixrazo.baselibrary.data.protocol.RewardTreasureChestBean
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.api.base.BaseCCResp
import com.zj.provider.api.base.BaseGameResp
import com.zj.provider.service.home.game.GameListApi
import com.ixrazo.challengecenter.data.protocol.GameUserLoginBean
import com.zj.provider.service.home.treasure.TreasureBoxRewardApi
import com.zj.provider.service.home.treasure.bean.ActivitySpinHelpBean
import com.zj.provider.service.home.treasure.bean.IntegralWallCoinsBean
import com.zj.provider.service.home.treasure.bean.LuckTimeListBean
import com.zj.provider.service.home.treasure.bean.LuckyManHelpInfo
import com.zj.provider.service.home.treasure.bean.MonopolyHelpBean
import com.zj.provider.service.home.treasure.bean.ReceiveGiftBean
import com.zj.provider.service.home.treasure.bean.SpecialHelpBean
import com.zj.provider.service.home.treasure.bean.SpinInviteCheckBean
import com.zj.provider.service.user_level.beans.ExchangeRateData
import com.zj.rebuild.reward.contract.TreasureBoxAwardView
import retrofit2.HttpException

class TreasureBoxAwardPresenter : BasePresenter<TreasureBoxAwardView>() {

    /**
     * 获取奖励列表
     *
     */
    fun getRewardList() {
        // This is the only method that tells the view about a failed network check. It reports the
        // error with true, while the other methods just return.
        if (!checkNetWork(true)) {
            mView.onRewardListErrorResult(true)
            return
        }
        TreasureBoxRewardApi.getRewardList(LoginUtils.userId, LoginUtils.token) { isSuccess, resp, t ->
            if (isSuccess && resp != null && resp.data!= null) {
                // The server date is stored only when it is positive, so a zero or absent date
                // leaves the saved value unchanged.
                if (resp.date > 0) {
                    LoginUtils.setDate(resp.date)
                }
                val rewardBean = Gson().fromJson(resp.data, RewardListBean::class.java)
                mView.onRewardListResult(rewardBean)
            } else {
                // This branch also runs when the call succeeded but data is null, in which case t
                // may be null when passed to getErrorSocketTimeoutType.
                mView.onRewardListErrorResult(getErrorSocketTimeoutType(t))
            }
        }
    }

    /**
     * 开启奖励弹窗宝箱
     */
    fun rewardTreasureChestOpen(type: String, isContinuousOpen: Boolean) {
        if (!checkNetWork(true)) {
            return
        }
        // The network check returns before showLoading, so a failed check never leaves a loading
        // indicator that would need hiding.
        mView.showLoading()
        TreasureBoxRewardApi.rewardTreasureChestOpen(LoginUtils.userId, LoginUtils.token, type) { isSuccess, resp, t ->
            mView.hideLoading()
            if (isSuccess && resp != null && resp.data != null) {
                if (resp.date>0) {
                    LoginUtils.setDate(resp.date)
                }
                val rewardBean = Gson().fromJson(resp.data, RewardTreasureChestBean::class.java)
                // type and isContinuousOpen are not read here. They are passed back unchanged so
                // the view can match the result to the chest it asked to open.
                mView.onRewardTreasureChestResult(rewardBean, type, isContinuousOpen)
            } else {
                mView.onRewardTreasureChestError()
            }
        }
    }

    /**
     * 获取汇率
     */
    fun getExchangeRate(countryCode2: String) {
        // checkNetWork is called without an argument here, unlike the loading-driven methods, and
        // a failure simply ends the call.
        if (!checkNetWork()) {
            return
        }
        TreasureBoxRewardApi.getExchangeRate(
            LoginUtils.userId,
            LoginUtils.token,
            countryCode2
        ) { isSuccess: Boolean, resp: BaseCCResp<String>?, _: HttpException? ->
            if (isSuccess && resp != null && resp.data != null) {
                val exchangeRateData = Gson().fromJson(
                    resp.data,
                    ExchangeRateData::class.java
                )
                mView.onExchangeRateSuccess(exchangeRateData)
            } else {
                mView.onExchangeError()
            }
        }
    }

    /**
     * 击掌兑现如果是积分墙的
     */
    fun bountyExchangeClapCoins() {
        if (!checkNetWork()) {
            return
        }
        // There is no else branch, so a failed or empty response triggers no view callback at all.
        TreasureBoxRewardApi.bountyExchangeClapCoins(LoginUtils.userId, LoginUtils.token) { isSuccess: Boolean, resp, t ->
            if (isSuccess && resp != null && resp.data != null) {
                if (resp.date> 0) {
                    LoginUtils.setDate(resp.date)
                }
                val exchangeRateData = Gson().fromJson(resp.data, IntegralWallCoinsBean::class.java)
                mView.onBountyExchangeCoinsResult(exchangeRateData)
            }
        }
    }

    /**
     * 活动转盘帮好友助力
     */
    fun activitySpinHelp(targetUserId: Int, avatar: String, nickname: String) {
        if (!checkNetWork(true)) {
            return
        }
        mView.showLoading()
        // avatar and nickname are not sent with the request. They are held in the lambda and
        // handed to the view together with the parsed result.
        TreasureBoxRewardApi.activitySpinHelp(LoginUtils.userId, LoginUtils.token, targetUserId) { isSuccess: Boolean, resp: BaseCCResp<String>?, _: HttpException? ->
            mView.hideLoading()
            if (isSuccess && resp != null && resp.data != null) {
                if (resp.date > 0) {
                    LoginUtils.setDate(resp.date)
                }
                val spinHelpBean = Gson().fromJson(resp.data, ActivitySpinHelpBean::class.java)
                mView.onActivitySpinHelpResult(spinHelpBean, avatar, nickname)
            }
        }
    }


    /**
     * 活动转盘帮助信息
     */
    fun activitySpinInviteCheck(targetUserId: Int) {
        if (!checkNetWork(true)) {
            return
        }
        mView.showLoading()
        TreasureBoxRewardApi.activitySpinInviteCheck(LoginUtils.userId, LoginUtils.token,targetUserId) { isSuccess: Boolean, resp: BaseCCResp<String>?, _: HttpException? ->
            mView.hideLoading()
            if (isSuccess && resp != null && resp.data != null) {
                if (resp.date > 0) {
                    LoginUtils.setDate(resp.date)
                }
                val spinHelpBean = Gson().fromJson(resp.data, SpinInviteCheckBean::class.java)
                // targetUserId is both sent with the request and returned to the view, so the
                // result can be linked to the friend that was checked.
                mView.onActivitySpinInviteCheckResult(spinHelpBean,targetUserId)
            }
        }
    }


    /**
     * 活动转盘领取礼物
     */
    fun activitySpinReceiveGift(isOpen: Boolean) {
        if (!checkNetWork(true)) {
            return
        }
        mView.showLoading()
        TreasureBoxRewardApi.activitySpinReceiveGift(LoginUtils.userId, LoginUtils.token) { isSuccess: Boolean, resp: BaseCCResp<String>?, _: HttpException? ->
            mView.hideLoading()
            if (isSuccess && resp != null && resp.data != null) {
                if (resp.date > 0) {
                    LoginUtils.setDate(resp.date)
                }
                val spinHelpBean = Gson().fromJson(resp.data, ReceiveGiftBean::class.java)
                // isOpen is not sent to the server. It only travels through to the view callback.
                mView.onActivitySpinReceiveGiftResult(spinHelpBean, isOpen)
            }
        }
    }

    /**
     * 大富翁助力
     */
    fun monopolyFriendHelp(targetUserId: Int) {

        // There is no network check or loading indicator here. The response is a raw JSON string,
        // not a wrapped response, so null or empty strings are skipped by the isNotEmpty test.
        TreasureBoxRewardApi.monopolyHelpInfo(targetUserId) { isSuccess, resp,t ->
            if (isSuccess && resp?.isNotEmpty() == true) {
                val monopolyHelpBean = Gson().fromJson(resp, MonopolyHelpBean::class.java)
                mView.onMonopolyHelpResult(monopolyHelpBean, targetUserId)
            }
        }
    }

    /**
     * 查询特别助力
     */
    fun specialFriendHelp(targetUserId: Int) {

        // Same flow as monopolyFriendHelp: a null or empty string yields no callback, and
        // targetUserId is returned to the view for matching.
        TreasureBoxRewardApi.specialHelpInfo(targetUserId) { isSuccess, resp,t ->
            if (isSuccess && resp?.isNotEmpty() == true) {
                val spinHelpBean = Gson().fromJson(resp, SpecialHelpBean::class.java)
                mView.onSpecialHelpResult(spinHelpBean, targetUserId)
            }
        }
    }


    /**
     * 获取幸运转转助力信息
     */
    fun specialLuckyManHelp(itemId: Int?, targetUserId: String?){
        // Both arguments may be null and are passed to the request as they are. Only the view
        // callback gets substitutes: 0 for a null itemId and an empty string for a null
        // targetUserId.
        TreasureBoxRewardApi.luckyManHelpInfo(
            itemId,
            targetUserId,
        ) { isSuccess, resp,t, err->
            if (isSuccess) {
                // A successful call with a null or empty body sends neither the result callback
                // nor the error callback.
                if (resp?.isNotEmpty() == true) {
                    val info = Gson().fromJson(resp, LuckyManHelpInfo::class.java)
                    mView.onLuckyManResult(info,itemId?:0, targetUserId?:"")
                }
            } else {
                // The error callback receives err's name, or an empty string when err is null.
                mView.onLuckyErrorResult(err?.name?:"")
            }
        }
    }

    /**
     * 获取游戏信息
     */
    fun gameByKey(key: String, lotteryId: String, ticketCount: Int, ticketPrice: Int) {
        if (!checkNetWork(true)) {
            return
        }
        mView.showLoading()
        // This request goes through GameListApi with only the key, so no user id, token or date
        // sync is involved.
        GameListApi.gameByKey(key) { isSuccess: Boolean, resp: BaseGameResp<String>?, _: HttpException? ->
            mView.hideLoading()
            if (isSuccess && resp != null && resp.data != null) {
                val data = Gson().fromJson(resp.data, LuckTimeListBean::class.java)
                // lotteryId, ticketCount and ticketPrice are not used by the request. They are
                // forwarded so the view receives them with the game data.
                mView.onGameByKeyResult(data, lotteryId, ticketCount, ticketPrice)
            }
        }
    }

    /**
     * 游戏用户登录
     */
    fun gameUserLogin(ccUserId: String, ccToken: String, key: String, lotteryId: String, ticketCount: Int, ticketPrice: Int) {
        if (!checkNetWork(true)) {
            return
        }
        // Unlike the other methods, the credentials come from the caller's ccUserId and ccToken
        // rather than LoginUtils, and no loading indicator is shown.
        GameListApi.gameUserLogin(ccUserId, ccToken)
        { isSuccess: Boolean, resp: BaseGameResp<String>?, t ->
            if (isSuccess && resp != null && resp.data != null) {
                val data = Gson().fromJson(resp.data, GameUserLoginBean::class.java)
                // key, lotteryId, ticketCount and ticketPrice are handed back unchanged, so the
                // view receives the login result together with the game parameters it supplied.
                mView.onGameUserLoginResult(data, key, lotteryId, ticketCount, ticketPrice)
            }
        }
    }


}
