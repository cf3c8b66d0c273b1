/*
 * Sends a fund purchase for the logged-in user and reports the outcome to UserFundDetailsView.
 * fundPurchase checks the network, shows loading, and passes the user id and token from LoginUtils
 * plus the fund terms to the service. The call is bound to lifecycleProvider. A JSON string reply
 * is parsed with Gson into UserFundContent, while a failure ends in onFundPurchaseError.
 */
package com.ixrazo.bountyboardcenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.bountyboardcenter.data.protocol.UserFundContent
import com.ixrazo.bountyboardcenter.presenter.view.UserFundDetailsView
import com.ixrazo.bountyboardcenter.service.UserFundDetailsService
import javax.inject.Inject

/**
 * 基金购买中心Presenter
 */
class UserFundDetailsPresenter @Inject constructor() : BasePresenter<UserFundDetailsView>() {

    @Inject
    lateinit var mService: UserFundDetailsService

    /**
     * The five Int terms are forwarded unchanged, in this order, after the user id and token.
     */
    fun fundPurchase(fundId: Int, profitRate: Int, closedPeriod: Int, unitPrice: Int, units: Int) {
        if (!checkNetWork(true)) {
            return
        }
        mView.showLoading()
        mService.fundPurchase(LoginUtils.getUserId(), LoginUtils.getToken(),
                fundId, profitRate, closedPeriod, unitPrice, units).execute(object :
                BaseSubscriber<String?>(mView) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onFundPurchaseError()
            }

            override fun onNext(t: String?) {
                // A null reply produces no view callback at all.
                if (t != null) {
                    mView.onFundPurchaseResult(Gson().fromJson(t, UserFundContent::class.java))
                }
            }
        }, lifecycleProvider)
    }

}
