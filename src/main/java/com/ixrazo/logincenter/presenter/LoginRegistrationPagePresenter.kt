/*
 * Fetches calling codes and sends SMS verification requests for the login or registration page.
 * Each method checks connectivity, shows loading, runs the injected LoginRegistrationPageService
 * observable through execute with a view-bound BaseSubscriber, and passes the Gson-parsed reply to
 * LoginRegistrationPageView.
 */
package com.ixrazo.logincenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.VerificationCodeBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseException
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.logincenter.data.protocol.CallingCodeInfo
import com.ixrazo.logincenter.presenter.view.LoginRegistrationPageView
import com.ixrazo.logincenter.service.LoginRegistrationPageService
import javax.inject.Inject

class LoginRegistrationPagePresenter @Inject constructor() : BasePresenter<LoginRegistrationPageView>() {

    @Inject
    lateinit var mService: LoginRegistrationPageService

    fun callingCode(){

        if (!checkNetWork())
            return

        mView.showLoading()

        val observable = mService.callingCode()
        execute(observable,object : BaseSubscriber<String>(mView){

            override fun onNext(t: String?) {
                t?.let {
                    mView.onCallingCodeInfo(Gson().fromJson(it,CallingCodeInfo::class.java))
                }
            }
        }, lifecycleProvider)
    }

    /**
     * The stored token and user id are sent along with the area code, phone and type.
     */
    fun smsVerify(areaCode:String, phone:String, type:Int) {

        if(!checkNetWork(true))
            return

        mView.showLoading()

        val observable = mService.smsVerify(areaCode,phone,type, LoginUtils.getToken(), LoginUtils.getUserId())
        execute(observable,object : BaseSubscriber<String>(mView){

            override fun onError(e: Throwable?) {
                mView.hideLoading()
                // Only non-BaseException errors reach the base handler. A BaseException hides
                // loading here instead, then code 174 shows the registration limit hint and any
                // other code goes to the error callback together with the phone.
                if (e is BaseException) {
                    if (e.code == 174){
                        mView.onRegistrationLimitHint()
                    } else{
                        mView.onVerificationCodeError(e.code,e.msg ?: "",phone)
                    }
                } else {
                    super.onError(e)
                }
            }

            override fun onNext(t: String?) {
                // A null reply or the literal text "null" carries no code, so the phone-only
                // overload is called. Otherwise verifyCode is read from the JSON and sent along
                // with the phone.
                if(t == null || t == "null"){
                    mView.onVerificationCodeSuccessfully(phone)
                }else{
                    val verificationCode = Gson().fromJson(t,VerificationCodeBean::class.java).verifyCode
                    mView.onVerificationCodeSuccessfully(verificationCode,phone)
                }
            }
        },lifecycleProvider)
    }

}
