/*
 * Loads the signed-in user's own profile for DollarMallView. userSelfInfo reads the user id and
 * token from LoginUtils, calls the injected DollarMallService and parses the JSON reply into a
 * Principal.
 */
package com.ixrazo.bountyboardcenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.bountyboardcenter.presenter.view.DollarMallView
import com.ixrazo.bountyboardcenter.service.DollarMallService
import com.zj.provider.service.login.users.Principal
import javax.inject.Inject

class DollarMallPresenter @Inject constructor() : BasePresenter<DollarMallView>() {

    @Inject
    lateinit var mService: DollarMallService

    /**
     * Only a non-null reply reaches onUserSelfInfoResult. A failed network check returns before
     * any request is made, and errors are left to BaseSubscriber.
     */
    fun userSelfInfo() {
        if (!checkNetWork()) {
            return
        }
        val observable = mService.userSelfInfo(LoginUtils.getUserId(), LoginUtils.getToken())
        observable.execute(object : BaseSubscriber<String>(mView) {

            override fun onNext(t: String?) {
                t?.let {
                    mView.onUserSelfInfoResult(Gson().fromJson(it, Principal::class.java))
                }
            }

        }, getLifecycleProvider())
    }

}
