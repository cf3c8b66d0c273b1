/*
 * Two Retrofit POSTs for one raffle, both keyed by raffleid plus the caller's userid and token,
 * each emitting a BaseResp whose data is a Boolean.
 */
package com.ixrazo.welfarecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * @title “RaffleDetailsApi”
 * @package “com.ixrazo.welfarecenter.data.api”
 */
interface RaffleDetailsApi {
    @FormUrlEncoded
    @POST("/raffle/tickets/free/v1.2.8")
    fun getFreeTickets( @Field("userid") userid: Int,
                        @Field("token") token: String,
                        @Field("raffleid") raffleid: Int): Observable<BaseResp<Boolean>>

    /**
     * Unlike the free-ticket call, this one also sends a tickets count; the interface puts no
     * bounds on it, so any Int is posted as given.
     */
    @FormUrlEncoded
    @POST("/raffle/tickets/purchase/v1.2.8")
    fun getTicketsPurchase( @Field("userid") userid: Int,
                            @Field("token") token: String,
                            @Field("raffleid") raffleid: Int,
                            @Field("tickets") tickets: Int): Observable<BaseResp<Boolean>>
}
