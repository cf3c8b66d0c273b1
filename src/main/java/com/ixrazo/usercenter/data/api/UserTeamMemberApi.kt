/*
 * Declares form-encoded POSTs for team members: listing them, waking one or all, and claiming one
 * or all rewards. Every call sends userid and token and returns its payload as a raw String.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * @描述 用户team分享接口
 */
interface UserTeamMemberApi {

    @FormUrlEncoded
    @POST("/team/allMember")
    fun allMember(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseResp<String>>

    @FormUrlEncoded
    @POST("/team/wakeup")
    fun wakeup(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("target_userid") target_userid: Int
    ): Observable<BaseResp<String>>

    @FormUrlEncoded
    @POST("/team/wakeupAll")
    fun wakeupAll(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseResp<String>>

    /**
     * This key is camel-cased targetUserid, unlike target_userid in wakeup. The quoted names are
     * sent exactly as written, so they must not be made to match.
     */
    @FormUrlEncoded
    @POST("/team/getReward")
    fun getReward(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("targetUserid") targetUserid: Int,
        @Field("rewardId") rewardId: Int
    ): Observable<BaseResp<String>>

    @FormUrlEncoded
    @POST("/team/getAllReward")
    fun getAllReward(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseResp<String>>

}
