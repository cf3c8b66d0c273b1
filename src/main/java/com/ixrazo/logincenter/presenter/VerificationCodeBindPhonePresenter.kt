/*
 * Sends SMS code checks and account-to-phone binding requests for the current user, then reports
 * the outcome to a VerificationCodeBindPhoneView. Each method first checks the network and shows
 * loading. It then builds an observable from the injected service, using the token and user id
 * from LoginUtils. Finally it runs that observable through execute, bound to the lifecycle
 * provider, so the subscriber's callbacks drive the view.
 */
package com.ixrazo.logincenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.VerificationCodeBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.logincenter.presenter.view.VerificationCodeBindPhoneView
import com.ixrazo.logincenter.service.VerificationCodeBindPhoneService
import javax.inject.Inject

/**
 * 验证码绑定手机号码
 */
class VerificationCodeBindPhonePresenter @Inject constructor() : BasePresenter<VerificationCodeBindPhoneView>() {

    /**
     * Field-injected, so calling either method before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mService: VerificationCodeBindPhoneService

    /**
     * 验证码校验  type 3-绑定
     */
    fun smsVerify(phone : String,code : String) {
        if (!checkNetWork(true)) {return}
        mView.showLoading()
        // The service takes the code before the phone, the reverse of this method's parameter
        // order.
        val observable = mService.smsVerify(code,phone,3,LoginUtils.getToken(),LoginUtils.getUserId())
        execute(observable, object :BaseSubscriber<String>(mView){

            override fun onNext(t: String?) {
                // A null body still counts as success and maps to the no-argument callback. A
                // non-null body is parsed as VerificationCodeBean and only its verifyCode is
                // forwarded.
                if (t!=null) {
                    val baseBean = Gson().fromJson(t,VerificationCodeBean::class.java)
                    mView.onVerificationCodeSuccessfully(baseBean.verifyCode)
                }else {
                    mView.onVerificationCodeSuccessfully()
                }
            }
        },lifecycleProvider)
    }

    /**
     * 账号绑定手机
     */
    fun accountBindPhone(areaCode: String,phone: String,verifyCode: String) {
        if (!checkNetWork(true)) {return}
        mView.showLoading()
        val observable = mService.accountBindPhone(LoginUtils.getUserId(),LoginUtils.getToken(),areaCode,phone,verifyCode)
        execute(observable, object :BaseSubscriber<Boolean>(mView){
            override fun onNext(t: Boolean?) {
                // Both a null and a false result end with no view callback at all.
                if (t!=null && t) {
                    mView.onAccountBindPhoneSuccessfully(phone)
                }
            }

            // The base error handling runs first, then the view is told that binding failed.
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onAccountBindPhoneError()
            }
        },lifecycleProvider)
    }
}
