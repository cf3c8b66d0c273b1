/*
 * Declares Retrofit GET endpoints that return RxJava Observables: the home-pull feed list, and one
 * author's videos paged by query parameters.
 */
package com.zj.provider.service.feed.api

import com.zj.provider.service.feed.beans.NewUserFeedListInfo
import com.zj.provider.service.feed.beans.VideoSource
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface FeedService {

    @GET("feeds/home-pull")//获取靓拍推荐数据
    fun getFeed(): Observable<MutableList<VideoSource>>

    @GET("video/read/user-source")//获取他人信息视频列表
    fun getUserInfoFeedList(@Query("authorId") authorId:String, @Query("page")page:Int, @Query("size")size:Int):Observable<NewUserFeedListInfo>
}
