/*
 * Retrofit endpoints returning RxJava Observables for fetching share data, reporting share results
 * and logging user behaviour events. Every call is a form-encoded POST.
 */
package com.ixrazo.sharemiddleware.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable

/**
 *    @desc   :  获取分享以及分享结果api
 */
interface ShareApi {

    /**
     * Sends pid as an Int.
     */
    @FormUrlEncoded
    @POST("/user/share.do")
    fun getShare(
        @Field("userid") userid: Int,
        @Field("pid") pid: Int,
        @Field("scene") scene: Int,
        @Field("platform") platform: Int
    ): Observable<BaseResp<String>>

    /**
     * Overload for the same endpoint that sends the "pid" form field as a String taken from id.
     */
    @FormUrlEncoded
    @POST("/user/share.do")
    fun getShare(
        @Field("userid") userid: Int,
        @Field("pid") id: String,
        @Field("scene") scene: Int,
        @Field("platform") platform: Int
    ): Observable<BaseResp<String>>

    /**
     * Reports the outcome of a share, identified by shareid, together with the user's token and a
     * numeric status.
     */
    @FormUrlEncoded
    @POST("/user/share/result")
    fun reportShare(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("shareid") shareid: Int,
        @Field("status") status: Int
    ): Observable<BaseResp<String>>

    /**
     *上报操作
     */
    @FormUrlEncoded
    @POST("/behavior/event")
    fun behaviorEvent(
        @Field("eventType") eventType: String,
        @Field("sourceId") sourceId: String,
        @Field("pid") pid: String
    ): Observable<BaseUgcDownUrlResp<String>>

    /**
     *上报操作(无pid)
     */
    @FormUrlEncoded
    @POST("/behavior/event")
    fun behaviorFeedNameEvent(
        @Field("eventType") eventType: String,
        @Field("sourceId") sourceId: String,
        @Field("feedName") feedName: String
    ): Observable<BaseUgcDownUrlResp<String>>
}
