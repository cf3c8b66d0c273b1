/*
 * Fetches one page of the users the caller follows, and changes a follow relationship through
 * /user/relationship/follow.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable

interface UserCenterFollowingApi {
    /**
     * Pages by pageNum and pageSize with no target user, so it lists only the caller's own
     * followings.
     */
    @FormUrlEncoded
    @POST("/user/following")
    fun getFollowing(@Field("userid") userid: Int,
                     @Field("token") token: String,
                     @Field("pageNum") pageNum: Int,
                     @Field("pageSize") pageSize: Int): Observable<BaseResp<String>>


    /**
     * Same path and fields as the follow toggle in UserCenterFollowersApi, UserFansApi and
     * UserFollowingApi.
     */
    @FormUrlEncoded
    @POST("/user/relationship/follow")
    fun setUserRelationshipFollow(@Field("userid") userid: Int,
                                  @Field("token") token: String,
                                  @Field("target_userid") target_userid: Int,
                                  @Field("status") status: Int): Observable<BaseResp<Boolean>>

}
