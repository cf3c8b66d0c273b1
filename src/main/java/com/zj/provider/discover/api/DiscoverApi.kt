/*
 * Sends the discover screen's two HTTP requests through BaseApiProxy and passes each outcome to a
 * caller callback. Each call builds a proxy over DiscoverServices with the base header, a 5000
 * timeout and FastJson conversion. The classify request goes to the feed host and the
 * active-challenge request goes to the UGC host. The callback gets a success flag, a list or null,
 * and an HttpException or null.
 */
package com.zj.provider.discover.api

import com.zj.api.base.BaseApiProxy
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.Api
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getFeedUrl
import com.zj.provider.api.base.getUgcUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.discover.beans.DiscoverItemInfo
import com.zj.provider.service.home.feed.beans.VideoSource
import retrofit2.Converter
import retrofit2.HttpException

object DiscoverApi {
    /**
     * [获取分类视频]
     */
    fun getDiscoverClassifyVideo(
        classify: String,
        flush: Boolean,
        result: (Boolean, List<VideoSource>?, HttpException?) -> Unit
    ) {
        // A new proxy is built on every call, so the header and debug flag are read at call time
        // and not kept between requests.
        BaseApiProxy(
            DiscoverServices::class.java,
            NewApiErrorHandler
        )
            .baseUrl(getFeedUrl())
            .header(getBaseHeader())
            .timeOut(5000L)
            .build(object : ApiFactory<DiscoverServices>() {

                // isDebugAndLogsAble() returns something callable, and it is called here; its
                // result is fixed when this factory object is created.
                override val debugAble: Boolean = Api.isDebugAndLogsAble()()

                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()

            })
            .request(
                { it.getDiscoverClassifyVideo(classify, flush) },
                { success, obj, exception ->
                    result(success, obj, exception)
                }
            )
    }

    /**
     * [获取进行中的挑战，议题]
     */
    fun getDiscoverInAllActive(
        result: (Boolean, List<DiscoverItemInfo>?, HttpException?) -> Unit
    ) {
        // Same setup as the classify request, except that it uses getUgcUrl() instead of
        // getFeedUrl().
        BaseApiProxy(
            DiscoverServices::class.java,
            NewApiErrorHandler
        )
            .baseUrl(getUgcUrl())
            .header(getBaseHeader())
            .timeOut(5000L)
            .build(object : ApiFactory<DiscoverServices>() {

                override val debugAble: Boolean = Api.isDebugAndLogsAble()()

                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()

            })
            .request(
                { it.getDiscoverInAllActive() },
                { success, obj, exception ->
                    result(success, obj, exception)
                }
            )
    }
}
