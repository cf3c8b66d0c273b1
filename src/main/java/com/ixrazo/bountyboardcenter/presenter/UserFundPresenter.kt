/*
 * Loads the logged-in user's fund investments and claims an order through UserFundService, using
 * the user id and token from LoginUtils. Each request runs through execute bound to
 * lifecycleProvider. JSON string replies are parsed with Gson into UserFundBean or UserFundReceive
 * before the matching UserFundView callback. fund reports errors through onFundErrorResult, while
 * fundReceive passes on only a non-null reply.
 */
package com.ixrazo.bountyboardcenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.bountyboardcenter.data.protocol.UserFundBean
import com.ixrazo.bountyboardcenter.data.protocol.UserFundReceive
import com.ixrazo.bountyboardcenter.presenter.view.UserFundView
import com.ixrazo.bountyboardcenter.service.UserFundService
import javax.inject.Inject

/**
 * 我投资的Presenter
 */
class UserFundPresenter @Inject constructor() : BasePresenter<UserFundView>() {

    @Inject
    lateinit var mService: UserFundService

    /**
     * isShowLoading lets a caller, for example a refresh, skip the loading indicator. When the
     * network check fails the view still gets onFundErrorResult(true), whereas fundReceive just
     * returns.
     */
    fun fund(isShowLoading: Boolean) {
        if (!checkNetWork(true)) {
            mView.onFundErrorResult(true)
            return
        }
        if (isShowLoading) {
            mView.showLoading()
        }
        mService.fund(LoginUtils.getUserId(), LoginUtils.getToken()).execute(object : BaseSubscriber<String?>(mView) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                // The flag passed here is whatever getErrorSocketTimeoutType returns for this
                // error.
                mView.onFundErrorResult(getErrorSocketTimeoutType(e))
            }

            override fun onNext(t: String?) {
                if (t != null) {
                    val fundBean = Gson().fromJson(t, UserFundBean::class.java)
                    mView.onFundResult(fundBean)
                }
            }
        }, lifecycleProvider)
    }

    fun fundReceive(orderId: Int) {
        if (!checkNetWork(true)) {
            return
        }
        mView.showLoading()
        mService.fundReceive(LoginUtils.getUserId(), LoginUtils.getToken(), orderId).execute(object : BaseSubscriber<String?>(mView) {
            override fun onNext(t: String?) {
                if (t != null) {
                    val receive = Gson().fromJson(t, UserFundReceive::class.java)
                    mView.onFundReceiveResult(receive)
                }
            }
        }, lifecycleProvider)
    }

}
