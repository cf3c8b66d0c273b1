/*
 * Requests a head-picture token, uploads a multipart file and sends a profile update for a user.
 * The upload goes through createCdnFileLoad on RetrofitCdnFileFactory, while the token and update
 * calls use RetrofitCcApiFactory, so changing one factory affects only its own requests.
 */
package com.ixrazo.logincenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCdnFileFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.logincenter.data.api.PerfectInfoApi
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.Observable

class PerfectInfoRepository @Inject constructor() {

    fun getHeadPicToken(): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(PerfectInfoApi::class.java)
                .getHeadPicToken()
                .convert()
    }

    /**
     * The caller builds all three multipart pieces. The token and extension travel as RequestBody
     * parts beside the file part, and the result passes through convert like the token call.
     */
    fun uploadHeadPic( token: RequestBody, extension: RequestBody, part: MultipartBody.Part): Observable<String> {
        return RetrofitCdnFileFactory.getInstance()
                .createCdnFileLoad(PerfectInfoApi::class.java)
                .uploadHeadPic( token, extension, part)
                .convert()
    }

    /**
     * Unlike the other two methods, this one ends in convertBoolean, so callers get an
     * Observable<Boolean> rather than the response string.
     */
    fun userUpdate(userid: Int, token: String, countryCode2: String, nickname: String, avatar: String, gender: Int): Observable<Boolean> {
        return RetrofitCcApiFactory.getInstance()
                .create(PerfectInfoApi::class.java)
                .userUpdate(userid, token, countryCode2, nickname, avatar, gender)
                .convertBoolean()
    }

}
