/*
 * Fetches the user's coin log summary for a UserCashView and parses it into a CoinSummaryRes with
 * Gson. Failures reach the view through a single callback that carries a flag.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.usercenter.data.protocol.CoinSummaryRes
import com.ixrazo.usercenter.presenter.view.UserCashView
import com.ixrazo.usercenter.service.UserCashService
import javax.inject.Inject

class UserCashPresenter @Inject constructor() : BasePresenter<UserCashView>(){

    @Inject
    lateinit var mService: UserCashService

    fun getUserCoinLogs(uid:Int,token:String){
        if(!checkNetWork(true)){
            // When the network check fails, the view is still told, with the flag set to true. On
            // a request error, getErrorSocketTimeoutType fills the same flag.
            mView.onUserCoinLogsErrorResult(true)
            return
        }
        execute(mService.getUserCoinLogs(uid,token),object :BaseSubscriber<String>(mView){
            override fun onNext(t: String?) {
                t?.let {
                    mView.onUserCoinLogsResult(Gson().fromJson(it,CoinSummaryRes::class.java))
                }

            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onUserCoinLogsErrorResult(getErrorSocketTimeoutType(e))
            }

        },lifecycleProvider)

    }
}
