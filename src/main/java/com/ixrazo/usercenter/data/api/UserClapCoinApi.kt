/*
 * Posts userid and token to the coin summary path and returns the summary as a string in BaseResp.
 * The method name matches UserCashApi, which posts to the cash path.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable

interface UserClapCoinApi {
    @FormUrlEncoded
    @POST("/coin/summary/v144")
    fun getUserCoinLogs(@Field("userid") userid: Int, @Field("token") token: String): Observable<BaseResp<String>>
}
