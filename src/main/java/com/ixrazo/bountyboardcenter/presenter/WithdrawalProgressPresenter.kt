/*
 * Asks the service to expedite a withdrawal order for the logged-in user, using the user id and
 * token from LoginUtils. After the network check it shows loading and executes the request bound
 * to lifecycleProvider.
 */
package com.ixrazo.bountyboardcenter.presenter

import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.bountyboardcenter.presenter.view.WithdrawalProgressView
import com.ixrazo.bountyboardcenter.service.WithdrawalProgressService
import javax.inject.Inject

/**
 * 提现进度页Presenter
 */
class WithdrawalProgressPresenter @Inject constructor():BasePresenter<WithdrawalProgressView>() {

    @Inject
    lateinit var mService: WithdrawalProgressService;

    /**
     * 加速订单
     * orderId 订单id
     */
    fun userWithdrawExpedite(orderId:Int){
        if(!checkNetWork(true)){
            return
        }
        mView.showLoading()
        mService.userWithdrawExpedite(LoginUtils.getUserId(),LoginUtils.getToken(),orderId).execute(object :BaseSubscriber<String?>(mView){
            override fun onNext(t: String?) {
                // The reply body is ignored, so any onNext, even with null, triggers
                // onUserWithdrawExpediteResult.
                mView.onUserWithdrawExpediteResult()
            }
        },lifecycleProvider)
    }
}
