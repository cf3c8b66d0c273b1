/*
 * Fetches luck-time game data through LuckTimeService and hands the parsed results to a
 * LuckTimeView. Each public method follows the same path. It returns early if checkNetWork()
 * fails. Otherwise it passes the service call to execute with a BaseSubscriber bound to mView and
 * the lifecycleProvider. In onNext it parses the raw JSON string with Gson into a bean or list and
 * calls the matching view callback. The methods share only the injected service, view and
 * lifecycle provider, so they can be called in any order once injection has run.
 */
package com.ixrazo.challengecenter.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.data.protocol.GameByKeyBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.challengecenter.data.protocol.GameConfigurationAllBean
import com.ixrazo.challengecenter.data.protocol.GameUserLoginBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeGameMomentsBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeLuckyWhellBean
import com.ixrazo.challengecenter.presenter.view.LuckTimeView
import com.ixrazo.challengecenter.service.LuckTimeService

import javax.inject.Inject

class LuckTimePresenter @Inject constructor() : BasePresenter<LuckTimeView>() {

    /**
     * Field-injected and lateinit, so calling any request method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mService: LuckTimeService

    fun configurationAll() {
        // Without network the method returns without sending a request, and the view gets no
        // callback for this call.
        if (!checkNetWork()) return
        execute(mService.configurationAll(),
            object : BaseSubscriber<String?>(mView) {
                override fun onNext(result: String?) {
                    // A null response body skips the callback entirely, so the view is never told
                    // about it.
                    result?.apply {
                        // A new Gson instance is built for every response; the JSON string is
                        // mapped directly onto the bean's fields.
                        mView.onGameConfigurationAllResult(Gson().fromJson(this, GameConfigurationAllBean::class.java))
                    }
                }
            }, lifecycleProvider)
    }

    fun gameByKey(key: String) {
        if (!checkNetWork()) return
        execute(mService.gameByKey(key),
            object : BaseSubscriber<String?>(mView) {
                override fun onNext(result: String?) {
                    result?.apply {
                        mView.onGameByKeyResult(Gson().fromJson(this, GameByKeyBean::class.java))
                    }
                }
            }, lifecycleProvider)
    }

    fun gameList() {
        if (!checkNetWork()) return
        execute(mService.gameList(),
            object : BaseSubscriber<String?>(mView) {
                override fun onNext(result: String?) {
                    result?.apply {
                        // The anonymous TypeToken subclass keeps the generic type
                        // List<LuckTimeListBean> at runtime; a plain class literal would lose the
                        // element type and Gson would fill the list with maps instead of beans.
                        mView.onGameListResult(Gson().fromJson(this, object: TypeToken<List<LuckTimeListBean>>(){}.type))
                    }
                }
            }, lifecycleProvider)
    }

    fun gameMoments() {
        if (!checkNetWork()) return
        execute(mService.gameMoments(),
            object : BaseSubscriber<String?>(mView) {
                override fun onNext(result: String?) {
                    result?.apply {
                        // Same TypeToken technique as gameList, here for a JSON array of moments
                        // entries.
                        mView.onGameListMoments(Gson().fromJson(this, object: TypeToken<List<LuckTimeGameMomentsBean>>(){}.type))
                    }
                }
            }, lifecycleProvider)
    }

    fun gameUserLogin(ccUserId: String, ccToken: String) {
        if (!checkNetWork()) return
        // The user id and token are forwarded unchanged to the service; the parsed login bean goes
        // to onGameUserLoginResult.
        execute(mService.gameUserLogin(ccUserId, ccToken),
            object : BaseSubscriber<String?>(mView) {
                override fun onNext(result: String?) {
                    result?.apply {
                        mView.onGameUserLoginResult(Gson().fromJson(this, GameUserLoginBean::class.java))
                    }
                }
            }, lifecycleProvider)
    }

    fun getLuckywhellStatus() {
        if (!checkNetWork()) return
        execute(mService.getLuckywhellStatus(),
            object : BaseSubscriber<String?>(mView) {
                override fun onNext(result: String?) {
                    result?.apply {
                        mView.onGetLuckywhellStatus(Gson().fromJson(this, LuckTimeLuckyWhellBean::class.java))
                    }
                }
            }, lifecycleProvider)
    }
}
