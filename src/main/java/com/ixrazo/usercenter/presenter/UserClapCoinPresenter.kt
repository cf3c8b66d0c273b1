/*
 * Fetches a user's coin log summary and hands it to the bound view. If the network check fails,
 * the view gets an error with the flag true and no request is sent. Otherwise the service stream
 * runs through execute, tied to lifecycleProvider, and a JSON string reply is parsed with Gson
 * into CoinSummaryRes.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.usercenter.data.protocol.CoinSummaryRes
import com.ixrazo.usercenter.presenter.view.UserClapCoinView
import com.ixrazo.usercenter.service.UserClapCoinService
import javax.inject.Inject

class UserClapCoinPresenter @Inject constructor() : BasePresenter<UserClapCoinView>() {

    @Inject
    lateinit var mService: UserClapCoinService

    fun getUserCoinLogs(uid: Int, token : String) {
        if (!checkNetWork(true)) {
            getMView().onUserCoinLogsErrorResult(true)
            return
        }
        execute(mService.getUserCoinLogs(uid,token), object : BaseSubscriber<String?>(getMView()) {

            override fun onError(e: Throwable?) {
                super.onError(e)
                // The error callback passes the result of getErrorSocketTimeoutType as the same
                // flag that the offline path sets to true.
                getMView().onUserCoinLogsErrorResult(getErrorSocketTimeoutType(e))
            }

            override fun onNext(t: String?) {
                t?.let {
                    this.let { getMView().onUserCoinLogsResult(Gson().fromJson(t, CoinSummaryRes::class.java)) }
                }
            }

        }, lifecycleProvider)
    }
}
