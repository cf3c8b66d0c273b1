/*
 * Implements the user-info service by passing each call unchanged to the injected repository. This
 * includes the multipart avatar upload, whose OkHttp parts the caller must build.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.UserInfoRepository
import com.ixrazo.usercenter.service.UserInfoService

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.Observable

class UserInfoServiceImpl : UserInfoService {
    /**
     * Assigned by field injection once the injected constructor has run. Until then, because it is
     * lateinit, reading it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: UserInfoRepository

    @Inject
    constructor() {}

    override fun setUsetInfo(userid: Int, token: String, utype: Int, update_content: String,
                             areacode: String): Observable<String>  {
        return repository.setUsetInfo(userid, token, utype, update_content, areacode)
    }
    override fun userSelfInfo(userid: Int, token: String): Observable<String> {
        return repository.userSelfInfo(userid, token);
    }

    override fun getHeadPicToken(): Observable<String> {
        return repository.getHeadPicToken();
    }

    /**
     * The token, extension and file part are passed on as request bodies that are already encoded;
     * nothing here reads or validates them.
     */
    override fun uploadHeadPic(token: RequestBody, extension: RequestBody, part: MultipartBody.Part): Observable<String> {
        return repository.uploadHeadPic(token, extension, part)
    }

    override fun queryBannerChallenges(userid: Int, token: String): Observable<String> {
        return repository.queryBannerChallenges(userid, token)
    }
}
