/*
 * Retrofit declarations for the discover endpoints. Each GET returns an RxJava Observable, which
 * DiscoverApi passes to BaseApiProxy.request. Classify and flush are sent as query parameters.
 */
package com.zj.provider.discover.api

import com.zj.provider.discover.beans.DiscoverItemInfo
import com.zj.provider.service.home.feed.beans.VideoSource
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface DiscoverServices {
    /**
     * [获取分类视频]
     */
    @GET("/feeds/classify-video")
    fun getDiscoverClassifyVideo(
        @Query("classify") classify: String,
        @Query("flush") flush: Boolean
    ): Observable<List<VideoSource>>

    /**
     * [获取进行中的挑战，议题]
     */
    @GET("/video/read/challenge/all-active")
    fun getDiscoverInAllActive(): Observable<List<DiscoverItemInfo>>
}
