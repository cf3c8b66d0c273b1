/*
 * Declares the Retrofit endpoints for the discover page; each returns an RxJava Observable that
 * DiscoverApi hands to BaseApiProxy.request.
 */
package com.zj.provider.service.discover.api

import com.zj.provider.service.discover.beans.DiscoverItemInfo
import com.zj.provider.service.home.feed.beans.VideoSource
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Paths start with '/', so Retrofit resolves them from the host root, dropping any path in the
 * base URL.
 */
interface DiscoverServices {

    /**
     * 获取发现页所有活动
     */
    @GET("/video/read/challenge/all-active")
    fun getDiscoverInAllActive(): Observable<MutableList<DiscoverItemInfo>>

    /**
     * 获取发现分类视频
     */
    @GET("/feeds/classify-video")
    fun getDiscoverClassifyVideo(@Query("classify") classify: String, @Query("flush") flush: Boolean): Observable<MutableList<VideoSource>>

}
