/*
 * Retrofit calls for completing a user profile: a form-encoded profile update that returns
 * BaseResp<Boolean>, a request that returns a string described as the avatar token or address, and
 * a multipart avatar upload.
 */
package com.ixrazo.logincenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import rx.Observable

interface PerfectInfoApi {


    /**
     * Every profile field is sent on each call, so callers must pass current values even for
     * fields they are not changing.
     */
    @FormUrlEncoded
    @POST("/user/update")
    fun userUpdate(
        @Field("userid") userid:Int,
        @Field("token") token: String,

        @Field("countryCode2") countryCode2: String,
        @Field("nickname") nickname: String,
        @Field("avatar") avatar: String,
        @Field("gender") gender:Int ): Observable<BaseResp<Boolean>>





    /**
     * 获取头像令牌/地址
     */
    @POST("/file/upload/headpic/token")
    fun getHeadPicToken(): Observable<BaseResp<String>>



    /**
     * 上传头像
     */
    @Multipart
    @POST("/file/upload/headpic")
    fun uploadHeadPic(
        @Part("token") token: RequestBody,
        @Part("extension") extension: RequestBody,
        @Part part: MultipartBody.Part
    ): Observable<BaseResp<String>>


}
