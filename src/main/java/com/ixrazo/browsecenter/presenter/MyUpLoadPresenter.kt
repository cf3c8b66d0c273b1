/*
 * Requests the offline income value from MyUpLoadService and passes the parsed result to
 * MyUpLoadView. The request is skipped when checkNetWork fails, and execute ties it to
 * lifecycleProvider.
 */
package com.ixrazo.browsecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.browsecenter.data.protocol.ValueIncomeOfflineBean
import com.ixrazo.browsecenter.presenter.view.MyUpLoadView
import com.ixrazo.browsecenter.service.MyUpLoadService

import javax.inject.Inject

class MyUpLoadPresenter @Inject constructor() : BasePresenter<MyUpLoadView>() {
    @Inject
    lateinit var mService: MyUpLoadService
    fun valueIncomeOffline() {
        if (!checkNetWork()) {
            return
        }
        // A null response produces no view callback. Only a non-null string is parsed with Gson
        // into ValueIncomeOfflineBean.
        execute(mService.valueIncomeOffline(), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                t?.let {
                    mView.onValueIncomeOfflineResult(Gson().fromJson<ValueIncomeOfflineBean>(it, ValueIncomeOfflineBean::class.java))
                }
            }

        }, lifecycleProvider)
    }
}
