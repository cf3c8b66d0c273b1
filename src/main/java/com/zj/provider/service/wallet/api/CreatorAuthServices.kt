/*
 * Retrofit interface for creator-mode endpoints, and each call returns an RxJava Observable. The
 * calls cover eligibility checks, auth info, invite code confirmation, file upload, the creator
 * application, the invite list and target user info. Most calls identify the caller with userId
 * and token as query parameters or form fields. submit instead sends a whole SubmitInfo object as
 * the body, and getTargetInfo sends only targetUserId. With the RxJava call adapter, each request
 * runs when the Observable is subscribed, not when the method is called.
 */
package com.zj.provider.service.wallet.api

import com.zj.provider.service.wallet.beans.AuthConditionInfo
import com.zj.provider.service.wallet.beans.AuthResultInfo
import com.zj.provider.service.wallet.beans.ConfirmCodeResultInfo
import com.zj.provider.service.wallet.beans.CreatorInfo
import com.zj.provider.service.wallet.beans.InviteListInfo
import com.zj.provider.service.wallet.beans.SubmitInfo
import com.zj.provider.service.wallet.beans.SubmitResultInfo
import com.zj.provider.service.wallet.beans.UploadFileInfo

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface CreatorAuthServices {

    /**
     * 判断该userid创作者模式，创作者模式站内信是否第一次展示。只会回复 true 或 false
     */
    @GET("/im/creator/write/confirmShow")
    fun confirmShow(
        @Query("userId") userid: Int,
        @Query("token") token: String
    ): Observable<Boolean>

    /**
     * 获取创作者认证信息
     */
    @GET("/im/creator/read/getAuthed")
    fun getAuthed(
        @Query("userId") userid: Int,
        @Query("token") token: String
    ): Observable<AuthResultInfo>

    /**
     * 判断能否申请创作者
     */
    @GET("/im/creator/write/condition")
    fun creatorCondition(
        @Query("userId") userid: Int,
        @Query("token") token: String
    ): Observable<Boolean>

    /**
     * Takes the same query parameters as creatorCondition, but returns AuthConditionInfo with a
     * reached flag and a limit instead of a bare Boolean.
     */
    @GET("/im/creator/write/getFansLimit")
    fun creatorConditionV2(
        @Query("userId") userid: Int,
        @Query("token") token: String
    ): Observable<AuthConditionInfo>

    /**
     * 确认邀请码
     */
    @FormUrlEncoded
    @POST("/im/creator/write/confirmCode")
    fun confirmCode(
        @Field("userId") userId: Int,
        @Field("token") token: String,
        @Field("inviteCode") inviteCode: String
    ): Observable<ConfirmCodeResultInfo>


    @Multipart
    @POST("/im/upload/file")
    fun uploadFile(
        @Part("type") type: RequestBody,
        @Part("sign") sign: RequestBody,
        @Part part: MultipartBody.Part
    ): Observable<UploadFileInfo>


    /**
     * 用户申请创作者
     */
    @POST("/im/creator/write/submit")
    fun submit(
        @Body info: SubmitInfo?
    ): Observable<SubmitResultInfo>


    /**
     * 获取已邀请列表
     */
    @GET("/im/creator/read/invited")
    fun invitedList(
        @Query("userId") userId: Int,
        @Query("token") token: String
    ): Observable<InviteListInfo>


    /**
     * 获取用户信息
     */
    @GET("/user/target/info-v2")
    fun getTargetInfo(
        @Query("targetUserId") target_userid: Int
    ): Observable<CreatorInfo>

    /**
     * Takes the same userId and token query parameters as invitedList, but returns only a Boolean.
     */
    @GET("/im/creator/read/inviteFull")
    fun invitedMax(
        @Query("userId") userId: Int,
        @Query("token") token: String
    ): Observable<Boolean>

}
