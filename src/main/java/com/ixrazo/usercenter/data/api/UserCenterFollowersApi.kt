/*
 * Follower endpoints: the listener count, one page of followers, and a follow toggle. The count is
 * typed Int, the page is a raw String and the toggle returns a Boolean.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable

interface UserCenterFollowersApi {
    // post 获取粉丝数
    @FormUrlEncoded
    @POST("/user/getUserLisenerCount")
    fun getAudience(@Field("userid") userid: Int,
     @Field("token") token: String): Observable<BaseResp<Int>>

    /**
     * Sends camel-cased pageNum and pageSize, unlike the lowercase pagenum and pagesize of
     * /user/fans/list. Pages are fetched one at a time by page number.
     */
    @FormUrlEncoded
    @POST("/user/follower")
    fun getFollower( @Field("userid") userid: Int,
                     @Field("token") token: String,
                     @Field("pageNum") pageNum: Int,
                     @Field("pageSize") pageSize: Int): Observable<BaseResp<String>>
    // post 主要用于关注用户
    @FormUrlEncoded
    @POST("/user/relationship/follow")
    fun setUserRelationshipFollow(@Field("userid") userid: Int,
                                  @Field("token") token: String,
                                  @Field("target_userid") target_userid: Int,
                                  @Field("status") status: Int): Observable<BaseResp<Boolean>>

}
