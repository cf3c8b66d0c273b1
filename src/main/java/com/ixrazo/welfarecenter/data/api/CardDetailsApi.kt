/*
 * Declares one Retrofit POST that sends userid, token and uscid as form fields and emits a
 * BaseResp carrying a Boolean.
 */
package com.ixrazo.welfarecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * @title “CardDetailsApi”
 * @package “com.ixrazo.welfarecenter.data.api”
 */
interface CardDetailsApi {
    @FormUrlEncoded
    @POST("/scratchcard/use/v1.2.7")
    fun submissionCard( @Field("userid") userid: Int,
                        @Field("token") token: String,
                        @Field("uscid") uscid: Int): Observable<BaseResp<Boolean>>
}
