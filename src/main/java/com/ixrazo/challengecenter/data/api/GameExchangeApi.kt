/*
 * Retrofit calls for listing and buying shop goods, reading assets and income, and exchanging
 * cash. Each is a POST that returns an RxJava Observable.
 */
package com.ixrazo.challengecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseGameResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface GameExchangeApi {

    @POST("/shop/goods/list")
    fun shopGoodsList(): Observable<BaseGameResp<String>>

    @POST("/game/assets")
    fun gameAssets(): Observable<BaseGameResp<String>>

    @FormUrlEncoded
    @POST("/shop/goods/buy")
    fun shopGoodsBuy(@Field("id") id: Int): Observable<BaseGameResp<String>>

    /**
     * fromTimeStamp is sent as a Long form field, written as its decimal text.
     */
    @FormUrlEncoded
    @POST("/user/income")
    fun getUserIncome(@Field("fromTimeStamp") fromTimeStamp: Long): Observable<BaseGameResp<String>>


    @FormUrlEncoded
    @POST("/shop/exchange/cash")
    fun shopExchangeCash(@Field("cash") cash: Float): Observable<BaseGameResp<String>>
}
