/*
 * Implements PersonalInfoService by forwarding every call to the injected PersonalInfoRepository,
 * with its arguments unchanged and in the same order, and returning the repository's Observable as
 * is. No mapping, threading or error handling is added here, so callers see exactly what the
 * repository emits.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.PersonalInfoRepository
import com.ixrazo.usercenter.service.PersonalInfoService

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.Observable

class PersonalInfoServiceImpl @Inject constructor() : PersonalInfoService {
    /**
     * Set by field injection after the no-argument constructor runs. Calling any method before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository : PersonalInfoRepository

    override fun accountThirdPartyVerify(userid: Int, token: String, type: String, credential: String): Observable<String> {
        return repository.accountThirdPartyVerify(userid, token, type, credential)
    }

    override fun gameLogout(): Observable<String> {
        return repository.gameLogout()
    }

    override fun getHeadPicToken(): Observable<String> {
        return repository.getHeadPicToken()
    }

    override fun setUsetInfo(userid: Int, token: String, utype: Int, update_content: String, areacode: String): Observable<String> {
        return repository.setUsetInfo(userid, token, utype, update_content, areacode)
    }

    override fun uploadHeadPic(token: RequestBody, extension: RequestBody, part: MultipartBody.Part): Observable<String> {
        return repository.uploadHeadPic(token, extension, part)
    }
}
