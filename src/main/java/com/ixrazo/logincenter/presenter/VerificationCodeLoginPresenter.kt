/*
 * Drives SMS code verification, phone-code login or registration, and third-party login for a
 * VerificationCodeLoginView. Each method checks the network and shows loading. It then runs a
 * service observable through execute, bound to the lifecycle provider. Successful string bodies
 * are parsed with Gson into VerificationCodeBean or UserBean before they reach the view. Caller
 * arguments such as isAsk, phone, verifyCode and type are also passed back into the view
 * callbacks, so the view keeps the context of the request that answered.
 */
package com.ixrazo.logincenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.VerificationCodeBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseException
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.logincenter.presenter.view.VerificationCodeLoginView
import com.ixrazo.logincenter.service.VerificationCodeLoginService
import com.zj.provider.service.login.users.UserBean
import javax.inject.Inject

/**
 * 验证码登录
 */
class VerificationCodeLoginPresenter @Inject constructor() : BasePresenter<VerificationCodeLoginView>() {

    /**
     * Injected after construction and must be set before any method runs.
     */
    @Inject
    lateinit var mService: VerificationCodeLoginService

    /**
     * 验证码校验  type 4-登录
     */
    fun smsVerify(phone : String,code : String, isAsk : Boolean) {
        if (!checkNetWork(true)) {return}
        mView.showLoading()
        val observable = mService.smsVerify(code,phone,4,LoginUtils.getToken(),LoginUtils.getUserId())
        execute(observable, object : BaseSubscriber<String>(mView){

            override fun onNext(t: String?) {
                // As with binding, a null body is treated as success and uses the overload that
                // carries no code.
                if (t!=null) {
                    val baseBean = Gson().fromJson(t,VerificationCodeBean::class.java)
                    mView.onVerificationCodeSuccessfully(baseBean.verifyCode,isAsk,phone)
                }else {
                    mView.onVerificationCodeSuccessfully(isAsk,phone)
                }
            }


            // This override does not call super, so loading is hidden here directly. Only a
            // BaseException reaches the view, with a null msg sent as an empty string. Any other
            // Throwable ends silently once loading is hidden.
            override fun onError(e: Throwable?) {
                mView.hideLoading()
                if (e is BaseException) {
                    mView.onVerificationCodeError(e.code,e.msg ?: "",isAsk,phone)
                }
            }
        },lifecycleProvider)

    }

    /**
     * 账号注册 或者登录
     */
    fun accountLogin(phone : String,verifyCode : String,code : String) {
        if (!checkNetWork(true)) {return}
        mView.showLoading()
        // The service receives code first, then phone, then verifyCode.
        val observable = mService.accountLogin(code,phone,verifyCode)
        execute(observable, object :BaseSubscriber<String>(mView){

            override fun onNext(t: String?) {
                if (t!=null) {
                    mView.onAccountRegisterOrLogin(Gson().fromJson(t,UserBean::class.java))
                }
            }

            // The entered verifyCode is handed back to the view after the base error handling
            // runs.
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onAccountLoginError(verifyCode)
            }
        },lifecycleProvider)
    }

    /**
     * 第三方登录
     */
    fun accountThirdPartyLogin(type:String , credential:String){
        if (!checkNetWork(true)) {return}
        mView.showLoading()
        val observable = mService.accountThirdPartyLogin(type,credential)
        execute(observable, object :BaseSubscriber<String>(mView){

            override fun onNext(t: String?) {
                if (t!=null) {
                    mView.onAccountLogin(Gson().fromJson(t,UserBean::class.java),type)
                }
            }

            // Same pattern as smsVerify: there is no super call, loading is hidden here, and
            // non-BaseException errors produce no view callback.
            override fun onError(e: Throwable?) {
                mView.hideLoading()
                if (e is BaseException) {
                    mView.onAccountLoginErr(e.code,e.msg ?: "")
                }
            }
        },lifecycleProvider)
    }
}
