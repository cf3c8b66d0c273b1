/*
 * Backs the profile-completion page by delegating the avatar-token fetch, the avatar upload and
 * the profile update to an injected PerfectInfoRepository. Results come back unchanged.
 */
package com.ixrazo.logincenter.service.impl

import com.ixrazo.logincenter.data.repository.PerfectInfoRepository
import com.ixrazo.logincenter.service.PerfectInfoService

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.Observable

class PerfectInfoServiceImpl @Inject constructor(): PerfectInfoService{
    /**
     * Field-injected and lateinit, so every method throws if called before injection.
     */
    @Inject
    lateinit var repository: PerfectInfoRepository
    override fun getHeadPicToken(): Observable<String> {
        return repository.getHeadPicToken()
    }
    /**
     * The token and extension arrive already wrapped as RequestBody, and the image as a
     * MultipartBody.Part. This method builds none of them.
     */
    override fun uploadHeadPic(token: RequestBody, extension: RequestBody, part: MultipartBody.Part): Observable<String> {
        return repository.uploadHeadPic(token,extension,part)
    }
    override fun userUpdate(
        userid: Int,token: String, countryCode2:String, nickname: String, avatar: String, gender: Int
    ): Observable<Boolean>{
        // Unlike the other calls, this yields Observable<Boolean>, passed straight from the
        // repository.
        return repository.userUpdate(userid,token,countryCode2,nickname,avatar,gender)
    }
}
