/*
 * Retrofit interface for two GET endpoints returning RxJava Observables, with each Boolean
 * argument sent as a query parameter.
 */
package com.zj.provider.service.home.follow

import com.zj.provider.service.home.feed.beans.VideoSource

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface FollowService {

    /**
     * The list type is nullable here, unlike the followed-videos endpoint.
     */
    @GET("/video/read/get/recommend/user")
    fun getRecommendFollowUsers(@Query("needVideo") needVideo: Boolean): Observable<List<RecommendUserInfo>?>

    @GET("/video/read/follow-source")
    fun getVideosOfPeopleIFollowed(@Query("firstPage") firstPage: Boolean): Observable<List<VideoSource>>
}
