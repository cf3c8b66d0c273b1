/*
 * Declares Retrofit endpoints for a user's own profile: getting an upload token, uploading a head
 * picture, updating profile fields, reading the user's own info and querying banner challenges.
 * Each method becomes one HTTP request returned as an RxJava Observable, and the methods keep no
 * state between calls.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import rx.Observable

interface UserInfoApi {

    /**
     * 上传文件token接口
     */
    @POST("/file/upload/headpic/token")
    fun getHeadPicToken(): Observable<BaseResp<String>>

    /**
     * 上传头像
     * @param token       token
     * @param extension   扩展名
     * @return 实体
     */
    @Multipart
    @POST("/file/upload/headpic")
    fun uploadHeadPic(@Part("token") token: RequestBody,
                          @Part("extension") extension: RequestBody,
                          @Part part: MultipartBody.Part): Observable<BaseResp<String>>

    /**
     * 设置用户基本信息
     * @param userid 用户id
     * @param token 用户token
     * @param utype        修改类型：1:昵称；2：简介；3：头像；4:语言
     * @param update_content   昵称/语言（短）：数字->语言方言类型
     *                          简介（长）：${intro}
     *                          图像：oss图像ossid
     * @param areacode 国家地区代码
     * @return 实体
     */
    @POST("/user/info/update")
    @FormUrlEncoded
    fun setUsetInfo(@Field("userid") userid: Int,
                    @Field("token") token: String,
                    @Field("utype") utype: Int,
                    @Field("update_content") update_content: String,
                    @Field("areacode") areacode: String) : Observable< BaseResp<String> >

    /**
     * 用户简介详情查询
     */
    @POST("/user/self/info")
    @FormUrlEncoded
    fun userSelfInfo(@Field("userid") userid: Int,
                     @Field("token") token: String): Observable<BaseResp<String>>

    /**
     * 查询banner挑战列表
     */
    @GET("/video/read/challenge/query-banner-challenges")
    fun queryBannerChallenges(@Query("userid") userid: Int,
                        @Query("token") token: String): Observable<BaseUgcDownUrlResp<String>>
}
