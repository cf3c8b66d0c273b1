/*
 * Wraps the account and profile calls as Rx Observables and holds no state between calls. Each
 * method gets a PersonalInfoApi proxy from a shared factory instance, calls one endpoint, and
 * passes the result through a baselibrary converter extension. Most calls go through
 * RetrofitCcApiFactory; only the head picture upload goes through RetrofitCdnFileFactory.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCdnFileFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.usercenter.data.api.PersonalInfoApi
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.Observable

class PersonalInfoRepository @Inject constructor() {


    fun accountThirdPartyVerify(
        userid: Int,
        token: String,
        type: String,
        credential: String
    ): Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(PersonalInfoApi::class.java)
            .accountThirdPartyVerify(
                userid, token, type, credential
            )
            .convert()

    fun gameLogout(): Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(PersonalInfoApi::class.java)
            .gameLogout()
            .convert()

    fun getHeadPicToken(): Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(PersonalInfoApi::class.java)
            .getHeadPicToken()
            .convert()

    /**
     * This call uses convertString, where the others here use convert. Arguments are passed by
     * position, so their order must match PersonalInfoApi.setUsetInfo.
     */
    fun setUsetInfo(
        userid: Int,
        token: String,
        utype: Int,
        update_content: String,
        areacode: String
    ): Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(PersonalInfoApi::class.java)
            .setUsetInfo(
                userid, token, utype, update_content, areacode
            )
            .convertString()


    /**
     * The caller must build the token, extension and file parts. This method only forwards them to
     * a proxy made by the file factory's createCdnFileLoad.
     */
    fun uploadHeadPic(
        token: RequestBody,
        extension: RequestBody,
        part: MultipartBody.Part
    ): Observable<String> =
        RetrofitCdnFileFactory.getInstance()
            .createCdnFileLoad(PersonalInfoApi::class.java)
            .uploadHeadPic(token, extension, part)
            .convert()
}
