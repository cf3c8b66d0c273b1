/*
 * Sends a game logout through the service and tells the bound view once a reply arrives; if the
 * network check fails, nothing is sent and the view gets no callback.
 */
package com.ixrazo.usercenter.presenter

import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.usercenter.presenter.view.UserSettingView
import com.ixrazo.usercenter.service.UserSettingService
import javax.inject.Inject

class UserSettingPresenter @Inject constructor() : BasePresenter<UserSettingView>() {

    @Inject
    lateinit var mService: UserSettingService


    fun gameLogout() {
        if (!checkNetWork())
            return
        execute(mService.gameLogout(), object : BaseSubscriber<String?>(getMView()) {
            // The reply string is ignored, so any value, null included, counts as done.
            override fun onNext(t: String?) {
                getMView().onGameLogoutResult()
            }
        }, lifecycleProvider)
    }
}
