/*
 * Presenter for the game list screen. Each method first checks connectivity, then calls a static
 * network API with a callback. The callback parses the response's JSON data string with Gson and
 * passes the bean to the attached GameListView or to a lambda supplied by the caller. Failures go
 * to onGameListErrorResult: true when offline, otherwise whatever getErrorSocketTimeoutType
 * returns for the exception.
 */
package com.ixrazo.challengecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.challengecenter.data.protocol.GameIndexBean
import com.ixrazo.challengecenter.presenter.view.GameListView
import com.ixrazo.challengecenter.service.GameListService
import com.zj.provider.api.base.BaseGameResp
import com.zj.provider.base.AppConstantsManager
import com.zj.provider.service.home.game.GameListApi
import com.ixrazo.challengecenter.data.protocol.GameUserLoginBean
import com.zj.provider.service.home.treasure.TreasureBoxRewardApi
import com.zj.provider.service.home.treasure.bean.IntegralWallCoinsBean
import retrofit2.HttpException
import javax.inject.Inject

class GameListPresenter : BasePresenter<GameListView>() {

    @Inject
    lateinit var mService: GameListService

    /**
     * 兑换金币
     */
    fun bountyExchangeClapCoins(onResult: (IntegralWallCoinsBean) -> Unit) {
        // When offline this returns without calling onResult or the view, so the caller gets no
        // signal at all.
        if (!checkNetWork()) {
            return
        }
        TreasureBoxRewardApi.bountyExchangeClapCoins(LoginUtils.getUserId(), LoginUtils.getToken()) { success, reps, _ ->
            if (success && (reps?.data != null)) {
                // Only a positive date from the response overwrites the stored one; zero or a
                // negative value leaves it unchanged.
                if (reps.date > 0) {
                    LoginUtils.setDate(reps.date)
                }
                val rewardData = Gson().fromJson(reps.data, IntegralWallCoinsBean::class.java)
                // onResult fires only for a successful response that has data; every other outcome
                // is dropped silently.
                onResult(rewardData)
            }
        }
    }

    fun gameIndex() {
        if (!checkNetWork(true)) {
            mView.onGameListErrorResult(true)
            return
        }
        GameListApi.gameIndex {success, resp, ex->
            if (resp?.code.equals("AUTHENTICATION_FAILED")) {
                AppConstantsManager.loginOut()
            } else if (success && resp?.data != null) {
                val gameIndex = Gson().fromJson(resp.data, GameIndexBean::class.java)
                mView.onGameIndexResult(gameIndex)
            } else {
                mView.onGameListErrorResult(getErrorSocketTimeoutType(ex))
            }
        }
    }

    /**
     * 用户登录信息（获取游戏必要的用户信息）
     */
    fun gameUserLogin(ccUserId: String, ccToken: String) {
        if (!checkNetWork(true)) {
            mView.onGameListErrorResult(true)
            return
        }
        GameListApi.gameUserLogin(ccUserId, ccToken) {success, resp, ex ->
            if (success && resp?.data != null) {
                val bean = Gson().fromJson(resp.data, GameUserLoginBean::class.java)
                mView.onGameUserLoginResult(bean)
            } else {
                mView.onGameListErrorResult(getErrorSocketTimeoutType(ex))
            }
        }
    }
}
