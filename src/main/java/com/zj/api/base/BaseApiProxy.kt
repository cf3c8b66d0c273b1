package com.zj.api.base

import com.zj.api.BaseApi
import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.Interceptor
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.api.interfaces.ErrorHandler
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * Collects the base url, headers and time-out of an api of service [T], then builds it. The
 * time-out bounds each whole call; without a client from the factory, one is made that sends the
 * headers to the host of the url provider.
 */
class BaseApiProxy<T>(private val cls: Class<T>, private val errorHandler: ErrorHandler? = null) {

    private var urlProvider: UrlProvider? = null
    private var headerProvider: HeaderProvider? = null
    private var timeOut: Long = 10000

    fun baseUrl(url: UrlProvider): BaseApiProxy<T> {
        this.urlProvider = url
        return this
    }

    fun header(header: HeaderProvider): BaseApiProxy<T> {
        this.headerProvider = header
        return this
    }

    fun timeOut(millis: Long): BaseApiProxy<T> {
        this.timeOut = millis
        return this
    }

    /**
     * A failure while building (no url, headers that can't be given) is not thrown: the api then
     * hands it to the error handler and the callback of each request.
     */
    fun build(factory: ApiFactory<T>? = null): BaseApi<T> {
        return try {
            val url = urlProvider ?: throw IllegalArgumentException("no base url was set for ${cls.name}")
            val client = (factory?.getOkHttpClient ?: OkHttpClient.Builder()
                .addInterceptor(Interceptor(headerProvider?.headers()?.toMap(), url))
                .apply {
                    if (factory?.debugAble == true) addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                }.build())
                .newBuilder().callTimeout(timeOut, TimeUnit.MILLISECONDS).build()
            BaseApi(BaseRetrofit(url.url(), client, factory?.getJsonConverter).create(cls), errorHandler)
        } catch (e: Exception) {
            BaseApi(null, errorHandler, e)
        }
    }
}
