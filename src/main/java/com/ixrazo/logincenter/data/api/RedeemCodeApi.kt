/*
 * A single form-encoded Retrofit call that posts a user id, a token and a redeem code, and returns
 * BaseResp<String> through an RxJava 1 Observable.
 */
package com.ixrazo.logincenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface RedeemCodeApi {

    /**
     * 兑换码
     */
    @FormUrlEncoded
    @POST("/reward/redeem")
    fun rewardRedeem(@Field("userid") userid:Int,@Field("token") token:String,
                     @Field("redeemCode") redeemCode:String): Observable<BaseResp<String>>

}
