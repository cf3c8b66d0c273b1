/*
 * Handles the profile completion screen: it fetches a head-picture upload token, uploads the
 * picture as multipart parts, and updates nickname, avatar and gender through the injected
 * PerfectInfoService, reporting each result to PerfectInfoView. getHeadPicToken does not start the
 * upload. It only returns the token with the original pic through onHeadPicTokenResult, while
 * uploadHeadPic expects the token already wrapped as a RequestBody.
 */
package com.ixrazo.logincenter.presenter

import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.logincenter.presenter.view.PerfectInfoView
import com.ixrazo.logincenter.service.PerfectInfoService
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PerfectInfoPresenter @Inject constructor() : BasePresenter<PerfectInfoView>() {

    @Inject
    lateinit var mService: PerfectInfoService

    /**
     * pic is never sent with the request. It is carried along so the callback can pair the token
     * with the picture it was requested for.
     */
    fun getHeadPicToken(pic: String) {

        if (!checkNetWork())
            return

        mView.showLoading()

        execute(mService.getHeadPicToken(),object : BaseSubscriber<String>(mView){

            // Both defer to BaseSubscriber's completion and error handling for this request.
            override fun onCompleted() {
                super.onCompleted()
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
            }

            override fun onNext(t: String?) {
                t?.let {
                    mView.onHeadPicTokenResult(it,pic)
                }
            }

        },lifecycleProvider)
    }

    /**
     * No loading indicator is shown and there is no custom error handling. A null reply is
     * ignored, and any other string goes to onloadHeadPicResult.
     */
    fun uploadHeadPic(token: RequestBody, extension: RequestBody, part: MultipartBody.Part) {

        if (!checkNetWork())
            return

        val observable = mService.uploadHeadPic(token, extension, part)
        execute(observable,object : BaseSubscriber<String>(mView){

            override fun onNext(t: String?) {
                t?.let { mView.onloadHeadPicResult(it) }
            }

        },lifecycleProvider)
    }

    fun userUpdate(nickname: String,avatar: String,gender: Int){

        if (!checkNetWork())
            return

        mView.showLoading()

        // Along with the new fields, this sends the stored user id and token and the system locale
        // read from the application context.
        val observable = mService.userUpdate(LoginUtils.getUserId(),LoginUtils.getToken(),RequestHeaderInfoUtils.getSystemLocale(BaseApplication.context),nickname,avatar,gender)
        execute(observable,object : BaseSubscriber<Boolean>(mView){

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onBaseInfoUpdateResultError()
            }

            // A false or null reply calls nothing, so only true confirms the update. Errors run
            // the base handling and then the error callback.
            override fun onNext(t: Boolean?) {
                t?.let {
                    if (it)
                        mView.onBaseInfoUpdateResult()
                }
            }
        },lifecycleProvider)
    }
}
