/*
 * Builds typed API clients for each backend. Each getter pairs a base-URL provider and a header
 * provider with an error handler, a timeout and a FastJson converter, then hands them to
 * BaseApiProxy. The OkHttpClient under each comes from getOk, which adds the header and URL
 * interceptor first and a logging interceptor after it. The getters are inline with reified T so
 * that T::class.java is available, and each call builds a new proxy.
 */
package com.zj.provider.api

import com.ixrazo.baselibrary.common.BaseApplication
import com.zj.api.BaseApi
import com.zj.api.base.BaseApiProxy
import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.Interceptor
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.api.interfaces.ErrorHandler
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getCcUrl
import com.zj.provider.api.base.getCdnFileHeader
import com.zj.provider.api.base.getCoreUrl
import com.zj.provider.api.base.getCpvUrl
import com.zj.provider.api.base.getFeedUrl
import com.zj.provider.api.base.getGameHeader
import com.zj.provider.api.base.getGameUrl
import com.zj.provider.api.base.getImUrl
import com.zj.provider.api.base.getLiveUrl
import com.zj.provider.api.base.getOldHeader
import com.zj.provider.api.base.getUgcUrl
import com.zj.provider.api.config.ApiErrorHandler
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter

object Api {
    /**
     * Returns a lambda, not a Boolean, so the flag must be invoked twice, as getOk does with ()().
     * The lambda yields false.
     */
    fun isDebugAndLogsAble() = { false }

    /**
     * 创建该项目的基础api请求实体类
     * @param baseUrl 基础域名提供器
     * @param header 请求头参数提供器
     * @param errorHandler 请求失败补救处理实现类
     * @param timeOut 超时时间默认为5秒
     */
    inline fun <reified T,ERROR_HANDLER : ErrorHandler> getDefaultApi(baseUrl: UrlProvider, header: HeaderProvider, errorHandler: ERROR_HANDLER,timeOut: Long = 5000): BaseApi<T> {
        // The caller chooses the URL, header and error handler, and timeOut defaults to 5000. The
        // same two providers are passed to getOk.
        return BaseApiProxy(T::class.java,errorHandler).baseUrl(baseUrl).header(header).timeOut(timeOut).build(object : ApiFactory<T>(){
            // A plain val here, while the named getters below use a getter; both give true.
            override val debugAble = true
            override val getJsonConverter: Converter.Factory?
                get() {
                    return FastJsonConverterFactory.create()
                }

            // A property getter, so each read builds a new OkHttpClient; likewise, each read of
            // getJsonConverter creates a new factory.
            override val getOkHttpClient: OkHttpClient?
                get() {
                    return getOk(baseUrl,header)
                }
        })
    }

    /**
     * Uses the cc base URL, as getCCApi does, but with the CDN-file header and NewApiErrorHandler.
     */
    inline fun <reified T> getCdnFileApi(): BaseApi<T> {
        val baseUrl = getCcUrl()
        val header = getCdnFileHeader()
        return BaseApiProxy(T::class.java, NewApiErrorHandler)
            .baseUrl(baseUrl)
            .header(header)
            .timeOut(5000)
            .build(object : ApiFactory<T>() {
                override val debugAble: Boolean
                    get() = true
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(baseUrl, header)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
    }

    /**
     * The cpv, feed, IM, live, UGC and core getters share this shape, getBaseHeader and
     * NewApiErrorHandler; they differ only in the URL provider.
     */
    inline fun <reified T> getCpvApi(): BaseApi<T> {
        val baseUrl = getCpvUrl()
        val header = getBaseHeader()
        return BaseApiProxy(T::class.java, NewApiErrorHandler)
            .baseUrl(baseUrl)
            .header(header)
            .timeOut(5000)
            .build(object : ApiFactory<T>() {
                override val debugAble: Boolean
                    get() = true
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(baseUrl, header)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
    }

    inline fun <reified T> getNewFeedApi(): BaseApi<T> {
        val baseUrl = getFeedUrl()
        val header = getBaseHeader()
        return BaseApiProxy(T::class.java, NewApiErrorHandler)
            .baseUrl(baseUrl)
            .header(header)
            .timeOut(5000)
            .build(object : ApiFactory<T>() {
                override val debugAble: Boolean
                    get() = true
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(baseUrl, header)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
    }

    /**
     * The only getter that uses the game header.
     */
    inline fun <reified T> getGameApi(): BaseApi<T> {
        val baseUrl = getGameUrl()
        val header = getGameHeader()
        return BaseApiProxy(T::class.java, NewApiErrorHandler)
            .baseUrl(baseUrl)
            .header(header)
            .timeOut(5000)
            .build(object : ApiFactory<T>() {
                override val debugAble: Boolean
                    get() = true
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(baseUrl, header)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
    }

    inline fun <reified T> getIMApi(): BaseApi<T> {
        val baseUrl = getImUrl()
        val header = getBaseHeader()
        return BaseApiProxy(T::class.java, NewApiErrorHandler)
            .baseUrl(baseUrl)
            .header(header)
            .timeOut(5000)
            .build(object : ApiFactory<T>() {
                override val debugAble: Boolean
                    get() = true
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(baseUrl, header)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
    }

    inline fun <reified T> getLiveApi(): BaseApi<T> {
        val baseUrl = getLiveUrl()
        val header = getBaseHeader()
        return BaseApiProxy(T::class.java, NewApiErrorHandler)
            .baseUrl(baseUrl)
            .header(header)
            .timeOut(5000)
            .build(object : ApiFactory<T>() {
                override val debugAble: Boolean
                    get() = true
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(baseUrl, header)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
    }

    inline fun <reified T> getUgcApi(): BaseApi<T> {
        val baseUrl = getUgcUrl()
        val header = getBaseHeader()
        return BaseApiProxy(T::class.java, NewApiErrorHandler)
            .baseUrl(baseUrl)
            .header(header)
            .timeOut(5000)
            .build(object : ApiFactory<T>() {
                override val debugAble: Boolean
                    get() = true
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(baseUrl, header)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
    }

    /**
     * The only getter that uses ApiErrorHandler and the old header set; its URL provider is the
     * same one the CDN getter uses.
     */
    inline fun <reified T> getCCApi(): BaseApi<T> {
        val baseUrl = getCcUrl()
        val header = getOldHeader()
        return BaseApiProxy(T::class.java, ApiErrorHandler)
            .baseUrl(baseUrl)
            .header(header)
            .timeOut(5000)
            .build(object : ApiFactory<T>() {
                override val debugAble: Boolean
                    get() = true
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(baseUrl, header)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
    }

    inline fun <reified T> getCoreApi(): BaseApi<T> {
        val baseUrl = getCoreUrl()
        val header = getBaseHeader()
        return BaseApiProxy(T::class.java, NewApiErrorHandler)
            .baseUrl(baseUrl)
            .header(header)
            .timeOut(5000)
            .build(object : ApiFactory<T>() {
                override val debugAble: Boolean
                    get() = true
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(baseUrl, header)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
    }
}

/**
 * Either provider may be null; the interceptor then receives a null header map or a null URL
 * provider. Connect and write wait 5 s and read waits 10 s here, whatever timeOut was given to
 * BaseApiProxy.
 */
fun getOk(baseUrl: UrlProvider?, bHeader: HeaderProvider?): OkHttpClient {
    val builder = OkHttpClient.Builder()
        .connectTimeout(5000L, TimeUnit.MILLISECONDS)
        .readTimeout(10000L, TimeUnit.MILLISECONDS)
        .writeTimeout(5000L, TimeUnit.MILLISECONDS)
        .protocols(arrayListOf(Protocol.HTTP_1_1, Protocol.HTTP_2))
        .addInterceptor(Interceptor(bHeader?.headers()?.toMutableMap(),baseUrl))
        .sslSocketFactory(TrustFactory.getSocketFactory(BaseApplication.context),TrustFactory.systemDefaultTrustManager())
        .addInterceptor(HttpLoggingInterceptor().apply {
            // The flag yields false, so the level is NONE and nothing is logged. Since it is added
            // after the header interceptor, it would see the request as that interceptor left it.
            level = if (Api.isDebugAndLogsAble()()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        })
    return builder.build()
}

/** The same client, in the receiver form that the api factories call. */
@JvmName("getOkOf")
fun UrlProvider?.getOk(bHeader: HeaderProvider?): OkHttpClient = getOk(this, bHeader)
