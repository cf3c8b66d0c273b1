package com.zj.provider.service.user_level.api

import com.zj.provider.service.youtube.YoutubeHashtagInfo
import com.zj.provider.service.youtube.YoutubeVideoInfo

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * youtube 上传视频接口
 */
@JvmSuppressWildcards
interface YoutubeUploadServices {

    /**
     * 上传单个视频
     */
    @POST("/video/upload/youtube")
    fun uploadYoutubeVideo(@Body info: YoutubeUploadApi.UploadYoutubeVideoInfo): Observable<String>

    /**
     * 查询youtube上传的视频信息
     */
    @GET("/video/read/youtube/checkLink")
    fun checkLink(@Query("link") link: String): Observable<YoutubeVideoInfo>

    /**
     * 查询youtube热词库
     */
    @GET("/tag/hashtag/findTag")
    fun findTag(@Query("tag") tag: String, @Query("area") area: String): Observable<YoutubeHashtagInfo>

    /**
     * 查询youtube热词语言库
     */
    @GET("/tag/hashtag/findLanguage")
    fun findLanguage(@Query("userid") userid: String, @Query("area") area: String): Observable<List<String>>

    /**
     * 播放youtube视频失败接口
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("/video/cannot-play/addRecord")
    fun errorVideoRecord(
        @Field("sourceId") sourceId: String,
        @Field("source") source: String
    ): Observable<String>
}
