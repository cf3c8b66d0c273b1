/*
 * Retrofit interface for three GET endpoints. Each takes query parameters and returns an RxJava
 * Observable of the parsed response body.
 */
package com.zj.provider.service.home.feed.api

import com.zj.provider.service.home.feed.beans.NewUserFeedListInfo
import com.zj.provider.service.home.feed.beans.VideoSource

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface FeedService {

    @GET("feeds/home-pull")
    fun getFeed(@Query("form") form: String): Observable<List<VideoSource>>

    @GET("video/read/user-source")
    fun getUserInfoFeedList(@Query("authorId") authorId: String,
                            @Query("page") page: Int,
                            @Query("size") size: Int): Observable<NewUserFeedListInfo>

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root and drops any
     * path in the base URL, unlike the other two endpoints.
     */
    @GET("/video/read/info")
    fun getVideoDataBySid(@Query("sourceId") sourceId: String): Observable<VideoSource>
}
