/*
 * Sends a coin-to-cent exchange request for the signed-in user and reports the outcome to
 * ExchangeMoneyView. The request also carries the first-exchange value stored in LoginUtils.
 */
package com.ixrazo.bountyboardcenter.presenter

import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.bountyboardcenter.presenter.view.ExchangeMoneyView
import com.ixrazo.bountyboardcenter.service.ExchangeMoneyService
import javax.inject.Inject

/**
 *兑换金额
 */
class ExchangeMoneyPresenter @Inject constructor() : BasePresenter<ExchangeMoneyView>() {

    @Inject
    lateinit var mService: ExchangeMoneyService


    /**
     * A failed network check returns with no view callback.
     */
    fun userExchange(coinAmount: Int,centAmount: Int,ratioOfCoinToCent: Int) {
        if (!checkNetWork(true)) {
            return
        }
        val observable = mService.userExchange(LoginUtils.getUserId(),LoginUtils.getToken(), coinAmount,centAmount,ratioOfCoinToCent,LoginUtils.getMFirstExchange())
        observable.execute(object : BaseSubscriber<String>(mView) {

            // The reply body is not parsed. Any non-null reply echoes the requested coin and cent
            // amounts back to the view.
            override fun onNext(t: String?) {
                t?.let {
                    mView.onUserExchangeResult(coinAmount,centAmount)
                }
            }
            // There is no super call, so errors skip BaseSubscriber's own onError and only trigger
            // onUserExchangeResultFails.
            override fun onError(e: Throwable?) {
                mView.onUserExchangeResultFails()
            }

        }, getLifecycleProvider())
    }
}
