/*
 * Registration submission and file upload over RegistrationApi. The text form uses
 * RetrofitFactory.instance.create while the multipart upload uses createFileLoad, and both replies
 * go through convert.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.usercenter.data.api.RegistrationApi

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

class RegistrationRepository @Inject constructor() {
    /**
     * All seven arguments are forwarded as given, and pics is a single String rather than a list.
     */
    fun registration(
        userid: Int,
        token: String,
        questionId: String,
        questionTitle: String,
        content: String,
        pics: String,
        email: String
    ) =
        RetrofitFactory.instance.create(RegistrationApi::class.java)
            .registration(userid, token, questionId, questionTitle, content, pics, email)
            .convert()

    /**
     * Every field arrives already wrapped as a RequestBody, with the file as one
     * MultipartBody.Part, so callers must build the multipart pieces.
     */
    fun upload(
        userid: RequestBody,
        token: RequestBody,
        extension: RequestBody,
        ftype: RequestBody,
        part: MultipartBody.Part
    ) =
        RetrofitFactory.instance.createFileLoad(RegistrationApi::class.java)
            .upload(userid, token, extension, ftype, part)
            .convert()
}
