/*
 * Declares form-encoded POSTs that list, subscribe to and unsubscribe from columns. Each call
 * carries the caller's userid and token and returns its payload as a raw String, which callers
 * must parse themselves.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * @描述 我的订阅
 */
interface MySubscriptionsApi {

    /**
     * target_userid is sent alongside the caller's userid, and pagenum and pagesize go out as
     * given; nothing here checks that they are in range.
     */
    @FormUrlEncoded
    @POST("/column/subscribed")
    fun columnSubscribed(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("target_userid") target_userid: Int,
        @Field("pagenum") pagenum: Int,
        @Field("pagesize") pagesize: Int
    ): Observable<BaseResp<String>>

    @FormUrlEncoded
    @POST("/column/subscribe")
    fun columnSubscribe(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("column_id") column_id: Int
    ): Observable<BaseResp<String>>

    @FormUrlEncoded
    @POST("/column/unSubscribe")
    fun columnUnSubscribe(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("column_id") column_id: Int
    ): Observable<BaseResp<String>>

}
