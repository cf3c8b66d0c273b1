/*
 * Declares a multipart file upload and a form-encoded feedback submission, both returning a raw
 * String payload. pics is one String field, not a list.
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

/**
 * @描述 提交反馈接口
 */
interface RegistrationApi {

    @Multipart
    @POST("/file/upload")
    fun upload(
        @Part("userid") userid: RequestBody,
        @Part("token") token: RequestBody,
        @Part("extension") extension: RequestBody,
        @Part("ftype") ftype: RequestBody,
        @Part second: MultipartBody.Part
    ): Observable<BaseResp<String>>

    @FormUrlEncoded
    @POST("/feedback/submit")
    fun registration(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("questionId") questionId: String,
        @Field("questionTitle") questionTitle: String,
        @Field("content") content: String,
        @Field("pics") pics: String,
        @Field("email") email: String
    ): Observable<BaseResp<String>>

}
