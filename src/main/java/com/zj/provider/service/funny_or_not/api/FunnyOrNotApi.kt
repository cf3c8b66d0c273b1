/*
 * Wraps the three FunnyOrNotService endpoints in one-shot calls. Each call builds a fresh proxy
 * against the UGC base URL, with the shared base headers, a 5000 timeout, FastJson conversion and
 * an OkHttp client from getOk. behaviorEvent is given no callback. The feed pull and the vote pass
 * success, data and any HttpException to a caller callback. Only the feed pull returns a
 * RequestCompo handle, and no state is kept between calls.
 */
package com.zj.provider.service.funny_or_not.api

import com.zj.api.base.BaseApiProxy
import com.zj.api.base.BaseRetrofit
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getUgcUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.service.funny_or_not.FunnyOrNotService
import com.zj.provider.service.funny_or_not.bean.FunnyOrNotVideoSource
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.HttpException

object FunnyOrNotApi {

    /**
     * 行为事件
     */
    fun behaviorEvent(eventType: String, sourceId: String, pid: String) {
        // The URL and headers are read once and reused both for the proxy settings and for getOk,
        // so both use the same values.
        val ugcUrl = getUgcUrl()
        val baseHeader = getBaseHeader()
        BaseApiProxy(FunnyOrNotService::class.java, NewApiErrorHandler)
                .baseUrl(ugcUrl)
                .header(baseHeader)
                .timeOut(5000)
                .build(object : ApiFactory<FunnyOrNotService>() {

                    override val debugAble: Boolean = true

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(ugcUrl, baseHeader)
                })
                .request({
                    // No result callback is passed to request here, so the caller learns nothing
                    // about the outcome of this event.
                    it.behaviorEvent(eventType, sourceId, pid)
                })
    }

    /**
     * Uses call instead of request and returns its RequestCompo, which the caller can hold on to;
     * the handle may be null.
     */
    fun feedsHackVotingFeed(size: Int,
                            result: (success: Boolean, result: List<FunnyOrNotVideoSource>?, exception: HttpException?) -> Unit): BaseRetrofit.RequestCompo? {
        val ugcUrl = getUgcUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(FunnyOrNotService::class.java, NewApiErrorHandler)
                .baseUrl(ugcUrl)
                .header(baseHeader)
                .timeOut(5000)
                .build(object : ApiFactory<FunnyOrNotService>() {

                    override val debugAble: Boolean = true

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(ugcUrl, baseHeader)
                })
                .call({
                    // size becomes the size query parameter of GET /fon/pull.
                    it.feedsHackVotingFeed(size)
                }, { success, data, exception -> result.invoke(success, data, exception) })
    }

    /**
     * Unlike the feed pull, this returns nothing, so the caller keeps no handle. The callback
     * receives the response body as a String.
     */
    fun userFunnyVoting(id: Int, funny: Boolean,
                        result: (success: Boolean, result: String?, exception: HttpException?) -> Unit) {
        val ugcUrl = getUgcUrl()
        val baseHeader = getBaseHeader()
        BaseApiProxy(FunnyOrNotService::class.java, NewApiErrorHandler)
                .baseUrl(ugcUrl)
                .header(baseHeader)
                .timeOut(5000)
                .build(object : ApiFactory<FunnyOrNotService>() {

                    override val debugAble: Boolean = true

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(ugcUrl, baseHeader)
                })
                .request({
                    // id and funny are sent as form fields to POST /fon/ack.
                    it.userFunnyVoting(id, funny)
                }, { success, data, exception -> result.invoke(success, data, exception) })
    }


}
