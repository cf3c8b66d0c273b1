/*
 * Sends personal-account requests from a PersonalInfoView through the injected PersonalInfoService
 * and hands the results back to the view. Each method first checks the network and returns quietly
 * if that check fails. Most then show loading before passing the service observable, a
 * BaseSubscriber and lifecycleProvider to execute. String responses go to a matching view
 * callback, except third-party verification, which is parsed into an AccountThirdPartyVerifyBean
 * first.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.data.protocol.AccountThirdPartyVerifyBean
import com.ixrazo.usercenter.presenter.view.PersonalInfoView
import com.ixrazo.usercenter.service.PersonalInfoService
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PersonalInfoPresenter @Inject constructor(): BasePresenter<PersonalInfoView>(){

    @Inject
    lateinit var mService: PersonalInfoService

    /**
     * updateType and update_content are passed back to onUserSettingResult with the response, so
     * the view can tell which setting the reply belongs to.
     */
    fun setUsetInfo(userid: Int,token: String,updateType:Int,update_content:String,areacode:String) {
        if(!checkNetWork()){
            return
        }
        mView.showLoading()
        execute(mService.setUsetInfo(userid, token, updateType, update_content,areacode),object :BaseSubscriber<String>(mView){
            override fun onNext(t: String?) {
                t?.let {

                    mView.onUserSettingResult(it, updateType, update_content)
                }
            }
        },lifecycleProvider)
    }

    fun getHeadPicToken() {
        if(!checkNetWork(true)){
            return
        }
        mView.showLoading()
        execute(mService.getHeadPicToken(),object : BaseSubscriber<String>(mView){
            override fun onNext(t: String?) {
                t?.let {
                    mView.onHeadPicTokenResult(it)
                }
            }
            // This empty override stops the base class's completion handling from running, so the
            // view hears of success only through onHeadPicTokenResult.
            override fun onCompleted() {
            }
        },lifecycleProvider)
    }

    /**
     * Sends logout without showing loading and without reporting any result to the view.
     */
    fun gameLogout() {
        if(!checkNetWork()){
            return
        }

        // The logout response is not used
        execute(mService.gameLogout(),object : BaseSubscriber<String>(mView){
            override fun onNext(t: String?) {

            }
        },lifecycleProvider)
    }

    fun uploadHeadPic(token: RequestBody, extension: RequestBody, part: MultipartBody.Part) {
        if(!checkNetWork(true)){
            return
        }
        mView.showLoading()
        execute(mService.uploadHeadPic(token, extension, part),object : BaseSubscriber<String>(mView){
            override fun onNext(t: String?) {
                t?.let {
                    mView.onloadHeadPicResult(it)
                }
            }
            override fun onCompleted() {
            }
        },lifecycleProvider)
    }


    fun accountThirdPartyVerify(type: String,credential: String){
        if(!checkNetWork(true)){
            return
        }
        mView.showLoading()
        // The user id and token come from LoginUtils rather than from parameters, so the request
        // uses whoever is logged in at the moment of the call.
        execute(mService.accountThirdPartyVerify(LoginUtils.userId,LoginUtils.token,type,credential),object :BaseSubscriber<String>(mView){
            override fun onNext(t: String?) {
                t?.let {
                    mView.onAccountThirdPartyVerify(Gson().fromJson(it,AccountThirdPartyVerifyBean::class.java),type)
                }
            }

            // type goes to both the success and the error callback, so the view knows which
            // verification finished.
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onAccountThirdPartyVerifyError(type)
            }
        },lifecycleProvider)
    }
}
