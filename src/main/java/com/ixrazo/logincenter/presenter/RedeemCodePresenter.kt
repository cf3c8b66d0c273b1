/*
 * Redeems a code for the logged-in user. After a connectivity check and loading, it sends the
 * stored user id, token and code through the injected RedeemCodeService. It then reports either
 * the Gson-parsed RedeemCodeBean or a failure to RedeemCodeView.
 */
package com.ixrazo.logincenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.logincenter.data.protocol.RedeemCodeBean
import com.ixrazo.logincenter.presenter.view.RedeemCodeView
import com.ixrazo.logincenter.service.RedeemCodeService
import javax.inject.Inject

class RedeemCodePresenter @Inject constructor() : BasePresenter<RedeemCodeView>() {

    @Inject
    lateinit var mService: RedeemCodeService

    fun rewardRedeem(redeemCode: String) {

        if (!checkNetWork(true))
            return

        mView.showLoading()

        val observable = mService.rewardRedeem(LoginUtils.getUserId(),LoginUtils.getToken(),redeemCode)
        execute(observable,object : BaseSubscriber<String>(mView){

            // Every error runs the base handling first and then the fail callback. A null success
            // reply calls neither callback.
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onRewardRedeemFail()
            }

            override fun onNext(t: String?) {
                t?.let {
                    mView.onRewardRedeemSuccess(Gson().fromJson(it,RedeemCodeBean::class.java))
                }
            }
        },lifecycleProvider)
    }

}
