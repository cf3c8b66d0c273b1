/*
 * Issues the two discover requests declared in DiscoverServices, building a fresh BaseApiProxy on
 * each call against its own base URL (feed or UGC) with the shared base header and a FastJson
 * converter. The caller's callback gets the proxy's success flag, body and HttpException
 * unchanged, so error handling is left to NewApiErrorHandler and the caller.
 */
package com.zj.provider.service.discover.api

import com.zj.api.base.BaseApiProxy
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.getOk
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getFeedUrl
import com.zj.provider.api.base.getUgcUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.service.discover.beans.DiscoverItemInfo
import com.zj.provider.service.home.feed.beans.VideoSource
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.HttpException

object DiscoverApi {

    fun getDiscoverClassifyVideo(classify: String, flush: Boolean, result: (Boolean, List<VideoSource>?, HttpException?) -> Unit) {
        // URL and header are read once so the same values reach both the proxy and the client
        // built by getOk.
        val feedUrl = getFeedUrl()
        val baseHeader = getBaseHeader()
        // Passes 5 * 1000L, that is 5000, as the timeout.
        BaseApiProxy(DiscoverServices::class.java, NewApiErrorHandler)
                .baseUrl(feedUrl)
                .header(baseHeader)
                .timeOut(5 * 1000L)
                .build(object : ApiFactory<DiscoverServices>() {
                    override val debugAble: Boolean = true

                    // A get() getter, so a new converter factory is created on every read rather
                    // than once.
                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()

                    override val getOkHttpClient: OkHttpClient?
                        get() = feedUrl.getOk(baseHeader)

                })
                .request({ it.getDiscoverClassifyVideo(classify, flush) }) { b, r, h ->
                    result(b, r, h)
                }
    }

    /**
     * Same build as above but against getUgcUrl() with no query parameters; the body comes back as
     * a MutableList.
     */
    fun getDiscoverInAllActive(result: (Boolean, MutableList<DiscoverItemInfo>?, HttpException?) -> Unit) {
        val ugcUrl = getUgcUrl()
        val baseHeader = getBaseHeader()
        BaseApiProxy(DiscoverServices::class.java, NewApiErrorHandler)
                .baseUrl(ugcUrl)
                .header(baseHeader)
                .timeOut(5 * 1000L)
                .build(object : ApiFactory<DiscoverServices>() {
                    override val debugAble: Boolean = true

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()

                    override val getOkHttpClient: OkHttpClient?
                        get() = ugcUrl.getOk(baseHeader)

                })
                .request({ it.getDiscoverInAllActive() }) { b, r, h ->
                    result(b, r, h)
                }
    }

}
