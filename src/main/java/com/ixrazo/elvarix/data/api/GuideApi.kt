/*
 * Declares the Retrofit form-encoded POST endpoints used by the guide screen; each call emits a
 * BaseResp wrapping a String payload.
 */
package com.ixrazo.elvarix.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable

interface GuideApi {
    @FormUrlEncoded
    @POST("/user/self/info")
    fun getUserSelfInfo(@Field("userid")userid:Int,@Field("token")token:String):Observable<BaseResp<String>>

    @FormUrlEncoded
    @POST("/app/update")
    fun appUpDate(@Field("wifi")wifi:Boolean):Observable<BaseResp<String>>
}
