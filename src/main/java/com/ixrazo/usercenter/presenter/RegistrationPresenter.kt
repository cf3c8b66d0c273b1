/*
 * Handles the my-registration actions. onUpload sends a multipart file with its form fields, and
 * registration submits the question, content, pics and email. Both return early when
 * checkNetWork() is false and report back to RegistrationView through onNext.
 */
package com.ixrazo.usercenter.presenter

import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.usercenter.presenter.view.RegistrationView
import com.ixrazo.usercenter.service.RegistrationService
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * @ClassName:      RegistrationPresenter
 * @Package:        com.ixrazo.usercenter.presenter
 * @Description:     我的-我的报名-按钮操作
 */
class RegistrationPresenter @Inject constructor() : BasePresenter<RegistrationView>() {
    @Inject
    lateinit var mService: RegistrationService

    /**
     * All text fields arrive already wrapped as RequestBody values, so the caller builds the
     * multipart form and this method only forwards it.
     */
    fun onUpload(
        userid: RequestBody,
        token: RequestBody,
        extension: RequestBody,
        ftype: RequestBody,
        part: MultipartBody.Part
    ) {
        if (!checkNetWork()) {
            return
        }
        // Loading is shown only for the upload, not for registration.
        getMView().showLoading()
        mService.upload(userid, token, extension, ftype, part).execute(object : BaseSubscriber<String?>(getMView()) {
            override fun onNext(t: String?) {
                t?.run {
                    getMView().onUpload(t)
                }
            }
        }, getLifecycleProvider())
    }

    fun registration(
        userid: Int,
        token: String,
        questionId: String,
        questionTitle: String,
        content: String,
        pics: String,
        email: String
    ) {
        if (!checkNetWork()) {
            return
        }
        mService.registration(userid, token, questionId, questionTitle, content, pics, email)
            .execute(object : BaseSubscriber<String?>(getMView()) {
                override fun onNext(t: String?) {
                    // The reply is ignored, so any onNext, even one with null, counts as success.
                    getMView().onRegistration()
                }
            }, getLifecycleProvider())
    }
}
