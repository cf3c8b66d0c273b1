/*
 * Lists the users that a given target user follows, and holds the shared follow toggle.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable

interface UserFollowingApi {
    /**
     * Identifies the caller by userid and token and the user whose list is read by target_userid.
     * Paging uses lowercase pagenum and pagesize, as /user/fans/list does.
     */
    @FormUrlEncoded
    @POST("/user/follow/list")
    fun getUserFollowList( @Field("userid") userid: Int,
                         @Field("token") token: String,
                           @Field("target_userid") target_userid: Int,
                         @Field("pagenum") pagenum: Int,
                         @Field("pagesize") pagesize: Int): Observable<BaseResp<String>>


    // post 主要用于关注用户
    @FormUrlEncoded
    @POST("/user/relationship/follow")
    fun setUserRelationshipFollow(@Field("userid") userid: Int,
                                  @Field("token") token: String,
                                  @Field("target_userid") target_userid: Int,
                                  @Field("status") status: Int): Observable<BaseResp<Boolean>>

}
