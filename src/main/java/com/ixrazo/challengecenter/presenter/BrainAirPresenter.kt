/*
 * Asks BrainAirService for a game by key and hands the parsed GameByKeyBean to the attached
 * BrainAirView. The request is skipped when checkNetWork reports false, and the subscription is
 * passed lifecycleProvider.
 */
package com.ixrazo.challengecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.GameByKeyBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.challengecenter.presenter.view.BrainAirView
import com.ixrazo.challengecenter.service.BrainAirService
import javax.inject.Inject

class BrainAirPresenter @Inject constructor() : BasePresenter<BrainAirView>() {

    @Inject
    lateinit var mService: BrainAirService

    fun gameByKey(key: String) {
        if(!checkNetWork()){
            return
        }
        mService.gameByKey(key)
            .execute(object : BaseSubscriber<String?>(mView) {
                override fun onNext(response: String?) {
                    // A null body ends the callback without notifying the view.
                    response?.run {
                        mView.onGameByKeyResult(Gson().fromJson(this, GameByKeyBean::class.java))
                    }
                }
            },lifecycleProvider)
    }
}
