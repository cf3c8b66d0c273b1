/*
 * One list fetch plus two per-period raffle calls, all form-encoded Retrofit POSTs that carry
 * userid and token and return RxJava Observables.
 */
package com.ixrazo.welfarecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * @title “RaffleListApi”
 * @package “com.ixrazo.welfarecenter.data.api”
 */
interface RaffleListApi {
    /**
     * Returns the list as a raw String in BaseResp, leaving any parsing to the caller.
     */
    @FormUrlEncoded
    @POST("/raffle/get")
    fun getLuckyTimeList(@Field("userid") userid:Int,
                         @Field("token") token:String):Observable<BaseResp<String>>

    /**
     * A message is identified by the pair of raffleid and period.
     */
    @FormUrlEncoded
    @POST("/raffle/message/read/v1.2.8")
    fun readRaffleMessage( @Field("userid") userid:Int,
                           @Field("token") token:String,
                           @Field("raffleid") raffleid:Int,
                           @Field("period") period:Int):Observable<BaseResp<Boolean>>

    /**
     * Takes the same four fields as readRaffleMessage but posts to the reward path.
     */
    @FormUrlEncoded
    @POST("/raffle/message/reward/v1.2.8")
    fun readRaffleReward( @Field("userid") userid:Int,
                          @Field("token") token:String,
                          @Field("raffleid") raffleid:Int,
                          @Field("period") period:Int):Observable<BaseResp<Boolean>>
}
