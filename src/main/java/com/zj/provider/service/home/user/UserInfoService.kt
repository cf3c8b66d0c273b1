/*
 * Retrofit interface for the user-profile endpoints: profile update, banner challenges, preferred
 * categories, audience and clap records, and avatar upload. Each method returns an RxJava
 * Observable that sends the request when subscribed and emits the converted body. Some calls wrap
 * the body in BaseCCResp, while the list and clap-info calls map it straight into beans. The
 * upload calls use a form-less POST and a multipart POST.
 */
package com.zj.provider.service.home.user

import com.zj.provider.api.base.BaseCCResp
import com.zj.provider.service.home.user.bean.ClapsReceivedRecordItem
import com.zj.provider.service.home.user.bean.UserAudienceRecordItem
import com.zj.provider.service.home.user.bean.UserClapsReceivedInfo
import com.zj.provider.service.home.user.request.CategoryPostRequest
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

interface UserInfoService {
    @FormUrlEncoded
    @POST("/user/info/update")
    fun setUsetInfo(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("utype") utype: Int,
        @Field("update_content") update_content: String,
        @Field("areacode") areacode: String
    ): Observable<BaseCCResp<String>>


    /**
     * Declared as a plain String, so the registered converter alone decides how the body becomes
     * text and the caller parses it.
     */
    @GET("/video/read/challenge/query-banner-challenges")
    fun queryBannerChallenges(
        @Query("userid") userid: Int,
        @Query("token") token: String
    ): Observable<String>

    /**
     * 修改用户偏好的分类
     */
    @POST("/user/video/classify")
    fun commitUserPreferCategory(@Body classify: CategoryPostRequest): Observable<BaseCCResp<String>>

    /**
     * 获取听众列表
     */
    @GET("/listener/my-listener-record")
    fun getUserAudienceList(@Query("flush") flush: Boolean): Observable<List<UserAudienceRecordItem>>

    @GET("/video/read/clapReceived")
    fun getUserClapReceivedInfo(@Query("targetUserId") userId: Int?): Observable<UserClapsReceivedInfo>

    /**
     * The flush Boolean goes into the query string as true or false.
     */
    @GET("/record/clap/received")
    fun getUserClapReceivedList(@Query("flush") flush: Boolean): Observable<List<ClapsReceivedRecordItem>>

    /**
     * No parameters, so the POST carries no request body.
     */
    @POST("/file/upload/headpic/token")
    fun getHeadPicToken(): Observable<BaseCCResp<String>>

    /**
     * token and extension are named by their annotations, while the unnamed MultipartBody.Part
     * must carry its own form-data name and filename.
     */
    @Multipart
    @POST("/file/upload/headpic")
    fun uploadHeadPic(
        @Part("token") token: RequestBody,
        @Part("extension") extension: RequestBody,
        @Part part: MultipartBody.Part
    ): Observable<BaseCCResp<String>>
}
