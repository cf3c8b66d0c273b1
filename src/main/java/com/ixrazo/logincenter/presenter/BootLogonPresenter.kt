/*
 * Runs the boot logon screen's network requests. Each method checks connectivity, asks the
 * injected BootLogonService for an observable of a JSON string, and runs it through execute with a
 * BaseSubscriber bound to mView and lifecycleProvider. Replies are parsed with Gson into beans for
 * BootLogonView callbacks, and each method maps failures to its own callbacks. mService is
 * lateinit and filled by Dagger, so it must be injected before any method passes its network
 * check.
 */
package com.ixrazo.logincenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseException
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.logincenter.data.protocol.AppCheckPhoneRegistrationBean
import com.ixrazo.logincenter.data.protocol.CallingCodeInfo
import com.ixrazo.logincenter.presenter.view.BootLogonView
import com.ixrazo.logincenter.service.BootLogonService
import com.ixrazo.logincenter.ui.activity.BootLogonActivity
import com.zj.provider.service.login.users.UserBean
import javax.inject.Inject

class BootLogonPresenter @Inject constructor() : BasePresenter<BootLogonView>(){

    @Inject
    lateinit var mService: BootLogonService

    /**
     * On a BaseException, code 174 shows the registration limit hint, and any other code reports
     * the code, the message (empty when null) and the type. Both run after the base error
     * handling. Other errors get only the base handling. A non-null reply is parsed to UserBean
     * and passed on with a trailing 0.
     */
    fun accountThirdPartyLogin(type: String, credential: String) {

        if (!checkNetWork(true))
            return

        mView.showLoading()

        val observable = mService.accountThirdPartyLogin(type, credential)
        execute(observable,object : BaseSubscriber<String>(mView){

            override fun onError(e: Throwable?) {
                super.onError(e)
                if (e is BaseException){
                    if (e.code == 174){
                        mView.onRegistrationLimitHint()
                    } else{
                        mView.onAccountLoginErr(e.code,e.msg ?: "",type)
                    }
                }
            }

            override fun onNext(t: String?) {
                t?.let {
                    mView.onAccountLogin(Gson().fromJson(it,UserBean::class.java),type, 0)
                }
            }
        },lifecycleProvider)
    }

    fun appCheckPhoneRegistration() {

        if (!checkNetWork())
            return

        mView.showLoading()

        val observable = mService.appCheckPhoneRegistration()
        execute(observable,object : BaseSubscriber<String>(mView){

            override fun onError(e: Throwable?) {
                super.onError(e)
                // This runs after the base handling on every kind of error, so the view always
                // hears about a failure.
                mView.appCheckPhoneRegistrationErrResult()
            }

            override fun onNext(t: String?) {
                t?.let {
                    mView.appCheckPhoneRegistrationResult(Gson().fromJson(it,AppCheckPhoneRegistrationBean::class.java))
                }
            }
        },lifecycleProvider)
    }

    /**
     * No loading indicator is shown and there is no custom error handling. A null reply is
     * ignored.
     */
    fun callingCode(){

        if (!checkNetWork())
            return

        val observable = mService.callingCode()
        execute(observable,object : BaseSubscriber<String>(mView){

            override fun onNext(t: String?) {
                t?.let {
                    mView.onCallingCodeInfo(Gson().fromJson(it,CallingCodeInfo::class.java))
                }
            }
        },lifecycleProvider)
    }

    fun cancelAc(type: String,token:String){

        if (!checkNetWork(true))
            return

        mView.showLoading()

        val observable = mService.cancalAc(type,token)
        execute(observable,object : BaseSubscriber<String>(mView){

            // This skips BaseSubscriber's error handling, so it hides loading itself and then
            // reports false.
            override fun onError(e: Throwable?) {
                mView.hideLoading()
                mView.cancelAcRes(false)
            }

            override fun onNext(t: String?) {
                mView.hideLoading()
                // True is reported for any reply, even null, because the body is never read.
                mView.cancelAcRes(true)
            }
        },lifecycleProvider)
    }

    fun phoneLogin(){

        if (!checkNetWork())
            return

        mView.showLoading()

        val observable = mService.phoneLogin()
        execute(observable,object : BaseSubscriber<String>(mView){

            // A request error or a Gson exception both fall back to a default PhoneLoginInfo().
            // Neither path calls the base error handler.
            override fun onError(e: Throwable?) {
                mView.canPhoneLogin(BootLogonActivity.PhoneLoginInfo())
            }

            override fun onNext(t: String?) {
                t?.let {
                    try {
                        val info = Gson().fromJson(it,BootLogonActivity.PhoneLoginInfo::class.java)
                        mView.canPhoneLogin(info)
                    }catch (e:Exception){
                        mView.canPhoneLogin(BootLogonActivity.PhoneLoginInfo())
                    }
                }
            }
        },lifecycleProvider)
    }
}
