/*
 * Loads content revenue data for ContentRevenueDetailsView through two independent requests on the
 * injected ContentRevenueDetailsService: a list of income records and an income summary. Each
 * request parses the service's JSON string with Gson into its own bean and passes it to the
 * matching view callback. Neither takes arguments, and neither depends on the other's result.
 */
package com.ixrazo.bountyboardcenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.bountyboardcenter.data.protocol.ValueIncomeRecordsBean
import com.ixrazo.bountyboardcenter.data.protocol.ValueIncomeSummaryBean
import com.ixrazo.bountyboardcenter.presenter.view.ContentRevenueDetailsView
import com.ixrazo.bountyboardcenter.service.ContentRevenueDetailsService
import javax.inject.Inject

class ContentRevenueDetailsPresenter @Inject constructor() : BasePresenter<ContentRevenueDetailsView>() {

    @Inject
    lateinit var mService: ContentRevenueDetailsService

    /**
     * This is the only call here with an error callback. A failed network check reports true, and
     * a request error reports the getErrorSocketTimeoutType result after the base subscriber's
     * handling. A null body is skipped.
     */
    fun valueIncomeRecords() {
        if (!checkNetWork(true)) {
            mView.onValueIncomeRecordsErrorResult(true)
            return
        }
        val observable = mService
                .valueIncomeRecords()

        observable.execute(object : BaseSubscriber<String>(mView) {

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onValueIncomeRecordsErrorResult(getErrorSocketTimeoutType(e))
            }

            override fun onNext(t: String?) {
                t?.let{
                    mView.onValueIncomeRecordsResult(Gson().fromJson(it,ValueIncomeRecordsBean::class.java))
                }
            }

        },getLifecycleProvider())
    }

    /**
     * Unlike the records call, a failed network check returns silently. Errors get only
     * BaseSubscriber's handling, so onValueIncomeSummaryResult is the only view callback this
     * method makes itself.
     */
    fun valueIncomeSummary() {
        if (!checkNetWork()) {
            return
        }
        val observable = mService
                .valueIncomeSummary()

        observable.execute(object : BaseSubscriber<String>(mView) {

            override fun onNext(t: String?) {
                t?.let{
                    mView.onValueIncomeSummaryResult(Gson().fromJson(it,ValueIncomeSummaryBean::class.java))
                }
            }

        },getLifecycleProvider())
    }
}
