/*
 * Handles mobile top-up for PrepaidRefillView: loading the user's refill info, submitting a top-up
 * withdrawal, and looking up a phone number for a country. The first two requests are signed with
 * the LoginUtils user id and token and call showLoading first. The phone lookup sends only the
 * phone and country, and hands the raw reply string to the view.
 */
package com.ixrazo.bountyboardcenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseException
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.bountyboardcenter.data.protocol.PrepaidRefillInfoBean
import com.ixrazo.bountyboardcenter.presenter.view.PrepaidRefillView
import com.ixrazo.bountyboardcenter.service.PrepaidRefillService
import javax.inject.Inject

class PrepaidRefillPresenter @Inject constructor() : BasePresenter<PrepaidRefillView>() {


    @Inject
    lateinit var mService: PrepaidRefillService


    fun userPrepaidRefillInfo() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        val observable = mService.userPrepaidRefillInfo(LoginUtils.getUserId(), LoginUtils.getToken())
        observable.execute(object : BaseSubscriber<String>(mView) {

            // A null body leaves the view without a refill-info result.
            override fun onNext(t: String?) {
                t?.let {
                    mView.onUserPrepaidRefillInfoResult(Gson().fromJson(it, PrepaidRefillInfoBean::class.java))
                }
            }

        }, getLifecycleProvider())
    }

    fun userWithdraw(amount: Int, operatorId: String, callingCode: String, mobileNumber: String, countryCode: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // The withdrawal type is fixed to mobile_topup; the other arguments pass through
        // unchanged.
        val observable = mService.userWithdraw(
            LoginUtils.getUserId(),
            LoginUtils.getToken(),
            "mobile_topup",
            amount,
            operatorId,
            callingCode,
            mobileNumber,
            countryCode
        )
        observable.execute(object : BaseSubscriber<Boolean>(mView) {

            // Any non-null Boolean, false included, triggers onUserWithdrawResult with the
            // requested amount.
            override fun onNext(t: Boolean?) {
                t?.let {
                    mView.onUserWithdrawResult(amount)
                }
            }

        }, getLifecycleProvider())
    }

    /**
     * @param phone 手机号
     * @param country 国家代码
     */
    fun prepaidRefillByPhone(phone: String, country: String) {
        if (!checkNetWork()) {
            return
        }
        val observable = mService.prepaidRefillByPhone(phone, country)
        observable.execute(object : BaseSubscriber<String>(mView) {

            override fun onNext(t: String?) {
                t?.let {
                    mView.onPrepaidRefillByPhoneResult(it)
                }
            }

            // After the base handling, the view gets the phone back with a code string. A
            // BaseException's code becomes text, so a code of 5 becomes "5". Any other throwable,
            // or null, gives the literal "null".
            override fun onError(e: Throwable?) {
                super.onError(e)
                if (e is BaseException) {
                    mView.onPrepaidRefillByPhoneErrorResult(phone, e.code.toString())
                } else {
                    mView.onPrepaidRefillByPhoneErrorResult(phone, "null")
                }
            }
        }, getLifecycleProvider())
    }


}
