/*
 * Wraps three HTTP calls for feed data. Each call builds a fresh proxy around FeedService with the
 * same error handler, header set, 5000L timeout and FastJson converter, plus an OkHttp client from
 * getOk. Results reach the caller through a callback that takes a success flag, the parsed data
 * and any HttpException. getFeed uses the feed base URL, and the other two use the UGC base URL.
 */
package com.zj.provider.service.home.feed.api

import com.zj.api.base.BaseApiProxy
import com.zj.api.base.BaseRetrofit
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getFeedUrl
import com.zj.provider.api.base.getUgcUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.service.home.feed.beans.NewUserFeedListInfo
import com.zj.provider.service.home.feed.beans.VideoSource

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.HttpException

object FeedApi {

    /**
     * Passes form to the home-pull endpoint and hands the resulting list of VideoSource items to
     * r. It returns nothing to the caller.
     */
    fun getFeed(form: String, r: (result: Boolean, data: List<VideoSource>?, exception: HttpException?) -> Unit) {
        val feedUrl = getFeedUrl()
        val baseHeader = getBaseHeader()
        val feedApiService = BaseApiProxy(FeedService::class.java,
                NewApiErrorHandler
        ).baseUrl(feedUrl)
                .header(baseHeader)
                .timeOut(5000L)
                .build(object : ApiFactory<FeedService>() {
                    // The debug flag is set to true in all three builders.
                    override val debugAble: Boolean = true

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()

                    // The client is made from the same URL and headers given to baseUrl and
                    // header, so the client and the proxy configuration stay in step.
                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(feedUrl, baseHeader)
                })
        feedApiService.request({
            it.getFeed(form)
        }, r)
    }

    /**
     * Unlike the other two methods, this one uses call instead of request and returns its possibly
     * null RequestCompo. That lets the caller keep a handle to the paged author-list request.
     */
    fun getUserInfoFeedList(authorId: String, page: Int, size: Int, r: (result: Boolean, data: NewUserFeedListInfo?, exception: HttpException?) -> Unit): BaseRetrofit.RequestCompo? {
        val feedUrl = getUgcUrl()
        val baseHeader = getBaseHeader()
        val feedApiService = BaseApiProxy(FeedService::class.java,
                NewApiErrorHandler
        ).baseUrl(feedUrl)
                .header(baseHeader)
                .timeOut(5000L)
                .build(object : ApiFactory<FeedService>() {
                    override val debugAble: Boolean = true

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(feedUrl, baseHeader)
                })
        return feedApiService.call({
            it.getUserInfoFeedList(authorId, page, size)
        }, r)
    }

    /**
     * Looks up one VideoSource by sourceId on the UGC base URL and reports it through result.
     */
    fun getVideoSourceInfo(sourceId: String, result: (result: Boolean, data: VideoSource?, exception: HttpException?) -> Unit) {
        val feedUrl = getUgcUrl()
        val baseHeader = getBaseHeader()
        BaseApiProxy(FeedService::class.java, NewApiErrorHandler)
                .baseUrl(feedUrl)
                .header(baseHeader)
                .timeOut(5000L)
                .build(object : ApiFactory<FeedService>() {
                    override val debugAble: Boolean = true

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(feedUrl, baseHeader)
                })
                .request({
                    it.getVideoDataBySid(sourceId = sourceId)
                }, result)
    }

}
