/*
 * Declares two form-encoded POSTs for joining a team. The pre-join call returns a String payload,
 * and the join call also sends a code and returns a Boolean.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * @描述 加入clap team 接口
 */
interface JoinClapteamApi {

    @FormUrlEncoded
    @POST("/team/join/pre")
    fun teamJoinPre(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseResp<String>>

    @FormUrlEncoded
    @POST("/team/join")
    fun teamJoin(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("code") code: String
    ): Observable<BaseResp<Boolean>>

}
