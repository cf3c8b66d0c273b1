/*
 * Handles the main game screen: assets, game lookup by key, game-user login and profile update,
 * self-info, novice check, and enter/leave tracking, all through GameService. Each method returns
 * early when checkNetWork fails. Each subscribes via execute with lifecycleProvider and maps the
 * raw string body with Gson into the type the matching GameView callback expects.
 * trackGameEnterGame yields a GameBehaviorBean whose id presumably pairs with the trackId that
 * trackGameLeaveGame sends, though that link is made by the caller.
 */
package com.ixrazo.challengecenter.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.data.protocol.Principal
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.challengecenter.data.protocol.GameAssetsBean
import com.ixrazo.challengecenter.data.protocol.GameBehaviorBean
import com.ixrazo.challengecenter.data.protocol.GameUserInfoBean
import com.ixrazo.challengecenter.data.protocol.GameUserLoginBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.presenter.view.GameView
import com.ixrazo.challengecenter.service.GameService
import javax.inject.Inject

class GamePresenter @Inject constructor() : BasePresenter<GameView>(){

    @Inject
    lateinit var mService: GameService

    /**
     * refresh is not sent to the server; it travels with the parsed GameAssetsBean so the view can
     * tell a refresh from a first load.
     */
    fun gameAssets(refresh:Boolean) {
        if(!checkNetWork()){
            return
        }
        mService.gameAssets()
            .execute(object : BaseSubscriber<String?>(mView) {
                override fun onNext(response: String?) {
                    response?.run {
                        mView.onGameAssetsResult(Gson().fromJson(this, GameAssetsBean::class.java),refresh)
                    }
                }
            },lifecycleProvider)
    }

    /**
     * Unlike the aquarium and brain-air presenters, this parses the same kind of lookup into
     * LuckTimeListBean rather than GameByKeyBean.
     */
    fun gameByKey(key:String) {
        if(!checkNetWork()){
            return
        }
        mService.gameByKey(key)
            .execute(object : BaseSubscriber<String?>(mView) {
                override fun onNext(response: String?) {
                    response?.run {
                        mView.onGameByKeyResult(Gson().fromJson(this, LuckTimeListBean::class.java))
                    }
                }
            },lifecycleProvider)
    }

    /**
     * All three strings are passed as given. The server reply is parsed as GameUserInfoBean.
     */
    fun gameUserInfoUpdate(
        nickname: String,
        avatar: String,
        location: String
    ) {
        if(!checkNetWork()){
            return
        }
        mService.gameUserInfoUpdate(nickname,avatar, location)
            .execute(object : BaseSubscriber<String?>(mView) {
                override fun onNext(response: String?) {
                    response?.run {
                        mView.onGameUserInfoResult(Gson().fromJson(this, GameUserInfoBean::class.java))
                    }
                }
            },lifecycleProvider)
    }

    /**
     * ccUserId and ccToken go straight to the service. The reply is parsed as GameUserLoginBean.
     */
    fun gameUserLogin(ccUserId: String, ccToken: String) {
        if(!checkNetWork()){
            return
        }
        mService.gameUserLogin(ccUserId, ccToken)
            .execute(object : BaseSubscriber<String?>(mView) {
                override fun onNext(response: String?) {
                    response?.run {
                        mView.onGameUserLoginResult(Gson().fromJson(this, GameUserLoginBean::class.java))
                    }
                }
            },lifecycleProvider)
    }

    /**
     * The reply is parsed into the base library's Principal type instead of a game bean.
     */
    fun getUserSelfInfo(userid: Int, token: String) {
        if(!checkNetWork()){
            return
        }
        mService.getUserSelfInfo(userid, token)
            .execute(object : BaseSubscriber<String?>(mView) {
                override fun onNext(response: String?) {
                    response?.run {
                        mView.onUserSelfInfo(Gson().fromJson(this, Principal::class.java))
                    }
                }
            },lifecycleProvider)
    }

    /**
     * The parsed GameBehaviorBean is delivered through onGameBehaviorIdResult.
     */
    fun trackGameEnterGame(token: String, game: String) {
        if(!checkNetWork()){
            return
        }
        mService.trackGameEnterGame(token, game)
            .execute(object : BaseSubscriber<String?>(mView) {
                override fun onNext(response: String?) {
                    response?.run {
                        mView.onGameBehaviorIdResult(Gson().fromJson(this, GameBehaviorBean::class.java))
                    }
                }
            },lifecycleProvider)
    }

    /**
     * trackId identifies the session opened by trackGameEnterGame.
     */
    fun trackGameLeaveGame(token: String, trackId: String) {
        if(!checkNetWork()){
            return
        }
        mService.trackGameLeaveGame(token, trackId)
            .execute(object : BaseSubscriber<String?>(mView) {
                override fun onNext(response: String?) {
                    // There is no null check here, so the view is told the leave completed
                    // whenever onNext fires, even with a null body; the body itself is never read.
                    mView.onGameBehaviorLeaveGameResult()
                }
            },lifecycleProvider)
    }

    /**
     * The body is parsed as a list of strings, declared nullable in the TypeToken. The view
     * receives whatever Gson returns for that type.
     */
    fun userNoviceCheck() {
        if(!checkNetWork()){
            return
        }
        mService.userNoviceCheck()
            .execute(object : BaseSubscriber<String?>(mView) {
                override fun onNext(response: String?) {
                    response?.run {
                        mView.onUserNoviceCheckResult(Gson().fromJson(this,
                            object : TypeToken<List<String>?>() {}.type))
                    }
                }
            },lifecycleProvider)
    }

}
