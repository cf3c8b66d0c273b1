/*
 * Declares Retrofit endpoints, each returning an RxJava Observable. They cover a user's liked,
 * favorited and uploaded video lists, following a user, target-user lookup, reporting and offline
 * income. The paged list calls send page and size as query parameters, and all three decode into
 * UserFavContentBean. The POST calls are form-encoded, so each argument becomes a named form
 * field, and the user-related ones pass userid and token explicitly. Responses are wrapped in
 * BaseCCResp, except offline income, which uses BaseUgcResp.
 */
package com.zj.provider.service.personal

import com.zj.provider.api.base.BaseCCResp
import com.zj.provider.api.base.BaseUgcResp
import com.zj.provider.service.personal.beans.OfflineValueIncomeBean
import com.zj.provider.service.personal.beans.PersonalInfoBean
import com.zj.provider.service.personal.beans.UserFavContentBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation of this interface at runtime. No request is sent until a
 * returned Observable is subscribed.
 */
interface PersonalService {
    /**
     * method: 获取点赞的list
     */
    @GET("/record/clap/list")
    fun recordClapList(@Query("page") page: Int, @Query("size") size: Int): Observable<UserFavContentBean?>

    /**
     * Uses the same paging parameters and result type as the like list, but reads the favorite
     * record path.
     */
    @GET("/record/favorite/list")
    fun recordFavoriteList(@Query("page") page: Int, @Query("size") size: Int): Observable<UserFavContentBean?>

    /**
     * method:获取用户作品list
     */
    @GET("/video/upload/list")
    fun myUploadList(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("featured") featured: Boolean
    ): Observable<UserFavContentBean?>

    /**
     * 设置对目标用户的关注状态
     */
    @FormUrlEncoded
    @POST("/user/relationship/follow")
    fun setUserRelationshipFollow(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("target_userid") target_userid: Int,
        @Field("status") status: Int
    ): Observable<BaseCCResp<String?>?>

    /**
     * method:查询目标用户信息
     * userid：用户id
     * token：登录token
     * target_userid：目标用户id
     */
    @FormUrlEncoded
    @POST("/user/target/info")
    fun getUserTargetInfo(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("target_userid") target_userid: Int
    ): Observable<BaseCCResp<PersonalInfoBean?>?>

    /**
     * method: 举报或者拉入屏蔽列表
     * token：登录token
     * userid：用户id
     * resourceType：资源类型
     * resourceId：目标资源id
     * reason: 举报或者拉入黑名单的原因
     */
    @FormUrlEncoded
    @POST("/user/report")
    fun reportBlock(
        @Field("token") token: String,
        @Field("userid") userid: Int,
        @Field("resourceType") resourceType: String,
        @Field("resourceId") resourceId: Int,
        @Field("reason") reason: String
    ): Observable<BaseCCResp<Boolean?>?>

    /**
     * method: 查询离线期间收入
     */
    @GET("/value/income/offline")
    fun valueIncomeOffline(): Observable<BaseUgcResp<OfflineValueIncomeBean?>?>
}
