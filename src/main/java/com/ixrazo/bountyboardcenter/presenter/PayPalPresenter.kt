/*
 * Drives the wallet, cash-out and store-purchase screen behind PayPalView. Every request is signed
 * with the user id and token from LoginUtils and sent through the injected PayPalService. JSON
 * replies are parsed with Gson into beans for the view, while the two withdrawal calls receive a
 * Boolean instead. Several calls take a value the service never sees, index or extra, which is
 * simply passed back to the view together with the result.
 */
package com.ixrazo.bountyboardcenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.bountyboardcenter.data.protocol.AccountBalanceBean
import com.ixrazo.bountyboardcenter.data.protocol.ExChangeStoreSuccessBean
import com.ixrazo.bountyboardcenter.data.protocol.GoldExChangeStoreBean
import com.ixrazo.bountyboardcenter.presenter.view.PayPalView
import com.ixrazo.bountyboardcenter.service.PayPalService
import javax.inject.Inject

class PayPalPresenter @Inject constructor() : BasePresenter<PayPalView>() {

    @Inject
    lateinit var mService: PayPalService

    /**
     * isShowLoading only decides whether showLoading is called before the request, and
     * countryCode2 goes straight to the service. The parsed GoldExChangeStoreBean arrives through
     * onUserExchangeInfoResult. A failed network check returns without any view call.
     */
    fun wallet(isShowLoading: Boolean, countryCode2: String) {
        if (!checkNetWork()) {
            return
        }
        if (isShowLoading) {
            mView.showLoading()
        }
        val observable = mService.wallet(LoginUtils.getUserId(), LoginUtils.getToken(), countryCode2)
        observable.execute(object : BaseSubscriber<String>(mView) {

            override fun onNext(t: String?) {
                t?.let {
                    mView.onUserExchangeInfoResult(Gson().fromJson(it, GoldExChangeStoreBean::class.java))
                }
            }
        }, getLifecycleProvider())
    }


    /**
     * Success is delivered as an AccountBalanceBean through onCashOutPreResult. Failures use
     * onUserExchangeInfoErrorResult: true when the network check fails, otherwise the
     * getErrorSocketTimeoutType result for the throwable.
     */
    fun userWithdrawInfo() {
        if (!checkNetWork(true)) {
            mView.onUserExchangeInfoErrorResult(true)
            return
        }
        val observable = mService.userWithdrawInfo(LoginUtils.getUserId(), LoginUtils.getToken())
        observable.execute(object : BaseSubscriber<String>(mView) {

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onUserExchangeInfoErrorResult(getErrorSocketTimeoutType(e))
            }

            override fun onNext(t: String?) {
                t?.let {
                    mView.onCashOutPreResult(Gson().fromJson(it, AccountBalanceBean::class.java))
                }
            }

        }, getLifecycleProvider())
    }

    /**
     * 商城购买相关
     */
    fun storePayout(itemType: String, itemQuantity: Int, itemId: Int,
                    costType: String, costQuantity: Int, productId: Int, index: Int) {
        // This overload includes itemId in the request. index is not sent and only comes back
        // alongside the parsed ExChangeStoreSuccessBean.
        if (!checkNetWork(true)) {
            return
        }
        mView.showLoading()
        val observable = mService.storePayout(
            LoginUtils.getUserId(),
            LoginUtils.getToken(),
            itemType,
            itemQuantity,
            itemId,
            costType,
            costQuantity,
            productId
        )
        observable.execute(object : BaseSubscriber<String>(mView) {


            override fun onNext(t: String?) {
                t?.let {
                    mView.onStorePayoutResult(Gson().fromJson(it, ExChangeStoreSuccessBean::class.java), index)
                }
            }

            // Errors bypass BaseSubscriber's onError and go straight to onStorePayoutResultError.
            override fun onError(e: Throwable?) {
                mView.onStorePayoutResultError()
            }
        }, getLifecycleProvider())
    }

    /**
     * Same flow as the overload above, but without itemId, so it calls the service's matching
     * storePayout overload.
     */
    fun storePayout(itemType: String, itemQuantity: Int,
                    costType: String, costQuantity: Int, productId: Int, index: Int) {
        if (!checkNetWork(true)) {
            return
        }
        mView.showLoading()
        val observable = mService.storePayout(
            LoginUtils.getUserId(),
            LoginUtils.getToken(),
            itemType,
            itemQuantity,
            costType,
            costQuantity,
            productId
        )
        observable.execute(object : BaseSubscriber<String>(mView) {


            override fun onNext(t: String?) {
                t?.let {
                    mView.onStorePayoutResult(Gson().fromJson(it, ExChangeStoreSuccessBean::class.java), index)
                }
            }

            override fun onError(e: Throwable?) {
                mView.onStorePayoutResultError()
            }
        }, getLifecycleProvider())
    }

    //使用余额提现
    fun userWithdrawByBalance(type: String, amount: Int, extra: Int = 0) {
        // extra defaults to 0 and is never sent. It is echoed to onCashWithdrawalResult together
        // with type and amount.
        if (!checkNetWork()) {
            return
        }
        val observable = mService.userWithdrawByBalance(
            LoginUtils.getUserId(),
            LoginUtils.getToken(),
            type,
            amount
        )
        observable.execute(object : BaseSubscriber<Boolean>(mView) {


            override fun onNext(t: Boolean?) {
                // Only an explicit true reports success. False or null produce no view call, and
                // errors are left to BaseSubscriber.
                if (t == true) {
                    mView.onCashWithdrawalResult(type, amount, extra)
                }
            }

        }, getLifecycleProvider())
    }


    //使用奖券提现
    fun userWithdrawByTicket(type: String, amount: Int, ticketId: Int, extra: Int) {
        // Same as the balance withdrawal, but this call also sends ticketId. Here extra is
        // required and, as before, is only echoed back.
        if (!checkNetWork()) {
            return
        }
        val observable = mService.userWithdrawByTicket(
            LoginUtils.getUserId(),
            LoginUtils.getToken(),
            type,
            amount,
            ticketId
        )
        observable.execute(object : BaseSubscriber<Boolean>(mView) {


            override fun onNext(t: Boolean?) {
                if (t == true) {
                    mView.onCashWithdrawalResult(type, amount, extra)
                }
            }

        }, getLifecycleProvider())
    }

}
