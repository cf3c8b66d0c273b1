/*
 * Sends two feed requests, each through a BaseApi client built for FeedService on every call. Each
 * method picks a base URL and headers (the feed ones for the home feed, the UGC ones for one
 * user's list). It then sets a 5 * 1000 timeout and plugs in a FastJson converter and a debug
 * flag. Finally it passes the FeedService call and the caller's callback r to request. No client
 * is kept between calls.
 */
package com.zj.provider.service.feed.api

import com.zj.api.BaseApi
import com.zj.api.base.BaseApiProxy
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.Api
import com.zj.provider.api.base.getFeedHeader
import com.zj.provider.api.base.getFeedUrl
import com.zj.provider.api.base.getUgcHeader
import com.zj.provider.api.base.getUgcUrl
import com.zj.provider.api.config.ApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.service.feed.beans.NewUserFeedListInfo
import com.zj.provider.service.feed.beans.VideoSource
import retrofit2.Converter
import retrofit2.HttpException

object FeedApi{


    fun getFeed(r:(Boolean, List<VideoSource>?, HttpException?) -> Unit){
        BaseApi.Companion.create(
            FeedService::class.java,
            ApiErrorHandler
        ).baseUrl(getFeedUrl())
            .header(getFeedHeader())
            .timeOut(5 * 1000)
            .build(object :
                ApiFactory<FeedService>() {

                // Api.isDebugAndLogsAble() returns a function, and the trailing () invokes it, so
                // the flag is read each time this getter runs.
                override val debugAble: Boolean
                    get() = Api.isDebugAndLogsAble()()

                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()

            }).request({ it.getFeed() }, r)
    }

    /**
     * authorId, page and size go unchanged into the FeedService call as its query parameters.
     */
    fun getUserInfoFeedList(authorId:String,page:Int,size:Int,r:(Boolean, NewUserFeedListInfo?, HttpException?) -> Unit){
        BaseApi.Companion.create(
            FeedService::class.java,
            ApiErrorHandler
        ).baseUrl(getUgcUrl())
            .header(getUgcHeader())
            .timeOut(5 * 1000)
            .build(object :
                ApiFactory<FeedService>() {

                override val debugAble: Boolean
                    get() = Api.isDebugAndLogsAble()()

                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()

            }).request({ it.getUserInfoFeedList(authorId,page,size) }, r)
    }

}
