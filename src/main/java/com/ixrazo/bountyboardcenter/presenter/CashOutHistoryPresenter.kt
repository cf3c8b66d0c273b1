/*
 * Fetches a user's cash-out history for CashOutHistoryView. getCashOutHistory checks the network,
 * calls the injected CashOutHistoryService, parses the returned JSON string into a
 * CashOutHistoryBean with Gson and hands it to the view, and sends every failure to one error
 * callback.
 */
package com.ixrazo.bountyboardcenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.bountyboardcenter.data.protocol.CashOutHistoryBean
import com.ixrazo.bountyboardcenter.presenter.view.CashOutHistoryView
import com.ixrazo.bountyboardcenter.service.CashOutHistoryService
import javax.inject.Inject

class CashOutHistoryPresenter @Inject constructor() : BasePresenter<CashOutHistoryView>() {

    @Inject
    lateinit var mService: CashOutHistoryService

    /**
     * A failed network check passes true to the error callback. A request error passes whatever
     * getErrorSocketTimeoutType returns for the throwable, after BaseSubscriber's own onError has
     * run.
     */
    fun getCashOutHistory(uid: Int, token: String) {
        if (!checkNetWork(true)) {
            mView.onCashOutHistoryErrorResult(true)
            return
        }
        val observable = mService
                .getCashOutHistory(uid, token)

        observable.execute(object : BaseSubscriber<String>(mView) {

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onCashOutHistoryErrorResult(getErrorSocketTimeoutType(e))
            }

            // A null body is skipped, so onCashOutHistoryResult is not called.
            override fun onNext(t: String?) {
                t?.let{
                    mView.onCashOutHistoryResult(Gson().fromJson(it,CashOutHistoryBean::class.java))
                }
            }

        },getLifecycleProvider())
    }
}
