/*
 * Wraps the follow endpoints in callback-style calls. Each call builds a new proxy for the service
 * with the UGC base URL, base headers, a 5000 timeout, NewApiErrorHandler, FastJson conversion and
 * an OkHttp client made from the same URL and header providers. It then runs the request and
 * forwards the success flag, data and HttpException to the caller's lambda. The recommend call
 * returns nothing, while the followed-videos call returns the RequestCompo handle from call().
 */
package com.zj.provider.service.home.follow

import com.zj.api.BaseApi
import com.zj.api.base.BaseApiProxy
import com.zj.api.base.BaseRetrofit
import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getUgcUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.service.home.feed.beans.VideoSource

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.HttpException

object RecommendFollowApi {
    /**
     * [needVideo] 是否需要带视频
     */
    fun getRecommendFollowUsers(needVideo: Boolean,
                                result: (Boolean, List<RecommendUserInfo>?,HttpException?) -> Unit) {
        // Kept in locals so the proxy builder and getOk below receive the same provider instances.
        val ugcUrl: UrlProvider = getUgcUrl()
        val baseHeader: HeaderProvider = getBaseHeader()
        BaseApi.buildProxy<FollowService>(errorThrowHandler = NewApiErrorHandler)
                .baseUrl(ugcUrl)
                .header(baseHeader)
                .timeOut(5000)
                .build(object : ApiFactory<FollowService>() {
                    override val debugAble: Boolean = true


                    // A new FastJson factory is created each time this getter is read.
                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(ugcUrl, baseHeader)
                })
                .request({it.getRecommendFollowUsers(needVideo)}, {
                    success, data, error ->  result(success,data,error)
                })
    }


    /**
     * 获取身后关注的人所发布的视频
     * firstPage 是否请求首页
     */
    fun getVideosOfPeopleIFollowed(firstPage: Boolean, result: (Boolean, List<VideoSource>?, HttpException?) -> Unit): BaseRetrofit.RequestCompo? {
        val ugcUrl: UrlProvider = getUgcUrl()
        val baseHeader: HeaderProvider = getBaseHeader()
        return BaseApi.buildProxy<FollowService>(errorThrowHandler = NewApiErrorHandler)
                .baseUrl(ugcUrl)
                .header(baseHeader)
                .timeOut(5000)
                .build(object : ApiFactory<FollowService>() {
                    override val debugAble: Boolean = true


                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(ugcUrl, baseHeader)
                })
                .call({it.getVideosOfPeopleIFollowed(firstPage)},{success,data,error->
                    result(success,data,error)
                })
    }

}
