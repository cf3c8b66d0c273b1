/*
 * Retrofit endpoints for editing the signed-in user's profile: updating one field, verifying a
 * third-party account, uploading a head picture and logging out. Each method returns an RxJava 1
 * Observable, which sends its request on subscription and emits the parsed BaseResp.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

import rx.Observable

interface PersonalInfoApi {
    /**
     * Updates one field per call: utype selects the field and update_content carries its new value
     * as text.
     */
    @FormUrlEncoded
    @POST("/user/info/update")
    fun setUsetInfo(@Field("userid") userid: Int,
                    @Field("token") token: String,
                    @Field("utype") utype: Int,
                    @Field("update_content") update_content: String,
                    @Field("areacode") areacode: String): Observable<BaseResp<String>>


    @FormUrlEncoded
    @POST("/account/thirdPartyVerify")
    fun accountThirdPartyVerify(@Field("userid") userid: Int,
                                @Field("token") token: String,
                                @Field("type") type: String,
                                @Field("credential") credential: String): Observable<BaseResp<String>>

    @Multipart
    @POST("/file/upload/headpic")
    fun uploadHeadPic(@Part("token") token : RequestBody, @Part("extension") extension : RequestBody, @Part part : MultipartBody.Part): Observable<BaseResp<String>>

    @POST("/file/upload/headpic/token")
    fun getHeadPicToken(): Observable<BaseResp<String>>

    /**
     * Posts to the same path as UserSettingApi.gameLogout, but parses the reply into BaseResp
     * instead of BaseGameResp.
     */
    @POST("/logout")
    fun gameLogout(): Observable<BaseResp<String>>
}
