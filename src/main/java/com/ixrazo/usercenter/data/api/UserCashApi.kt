/*
 * Posts userid and token as form fields to fetch the user's cash summary, which arrives as a
 * string in BaseResp.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable

interface UserCashApi {
    @FormUrlEncoded
    @POST("/cash/summary")
    fun getUserCoinLogs(@Field("userid") userid: Int, @Field("token") token: String): Observable<BaseResp<String>>
}
