/*
 * Fan-related calls: another user's fans list, the caller's own follower and following pages, and
 * the follow toggle. The fans list takes a target_userid and lowercase pagenum and pagesize
 * fields. The follower and following calls have no target and use camel-cased pageNum and
 * pageSize, so the two paging styles cannot be swapped.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable

interface UserFansApi {
    // post 获取粉丝
    @FormUrlEncoded
    @POST("/user/fans/list")
    fun getUserFansList( @Field("userid") userid: Int,
                     @Field("token") token: String,
                         @Field("target_userid") target_userid: Int,
                     @Field("pagenum") pagenum: Int,
                     @Field("pagesize") pagesize: Int): Observable<BaseResp<String>>

    /**
     * Same path and fields as UserCenterFollowersApi.getFollower.
     */
    @FormUrlEncoded
    @POST("/user/follower")
    fun getFollower( @Field("userid") userid: Int,
                     @Field("token") token: String,
                     @Field("pageNum") pageNum: Int,
                     @Field("pageSize") pageSize: Int): Observable<BaseResp<String>>

    /**
     * Same path and fields as UserCenterFollowingApi.getFollowing. The list body comes back as a
     * raw string for the caller to parse.
     */
    @FormUrlEncoded
    @POST("/user/following")
    fun getFollowing( @Field("userid") userid: Int,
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
