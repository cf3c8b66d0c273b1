/*
 * Declares one Retrofit POST that sends userid and token as form fields and returns its data as a
 * String inside BaseResp.
 */
package com.ixrazo.welfarecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * @title “CardListApi”
 * @package “com.ixrazo.welfarecenter.data.api”
 */
interface CardListApi {
    @FormUrlEncoded
    @POST("/scratchcard/unused/v1.2.7")
    fun getCardList(@Field("userid") userid: Int,
                    @Field("token") token: String):Observable<BaseResp<String>>
}
