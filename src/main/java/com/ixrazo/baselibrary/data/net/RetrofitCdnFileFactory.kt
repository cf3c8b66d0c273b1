/*
 * Builds one shared Retrofit instance for loading CDN files and creates service proxies from it.
 * Each request first passes through interceptorLoad, which adds device, version, time zone, locale
 * and device-token headers, and then through the log interceptor. The client uses 15-second
 * connect and read timeouts. The Retrofit and its client are built once, when the lazy singleton
 * is first created, so every service made by createCdnFileLoad shares that client.
 */
package com.ixrazo.baselibrary.data.net

import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Collections
import java.util.concurrent.TimeUnit

class RetrofitCdnFileFactory private constructor() {

    companion object {

        /**
         * Java callers reach the lazy singleton as instanceOf(), and both routes return the same
         * object.
         */
        @JvmName("instanceOf")
        fun getInstance() = instance

        val instance: RetrofitCdnFileFactory by lazy { RetrofitCdnFileFactory() }

    }

    /**
     * The header values are read inside the lambda, so each request carries whatever they hold
     * when it is sent.
     */
    private val interceptorLoad = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder()
                .addHeader("charset", "UTF-8")
                .addHeader("device-type", "2")
                .addHeader("api-version", "2")
                .addHeader("external-version", RequestHeaderInfoUtils.versionName)
                .addHeader("device", RequestHeaderInfoUtils.systemVersion)
                .addHeader("version", RequestHeaderInfoUtils.versionCode)
                .addHeader("timezone", RequestHeaderInfoUtils.timezone)
                .addHeader("lang", RequestHeaderInfoUtils.appSystemLocale)
                .addHeader("uuid", BaseApplication.ccDeviceToken)
                .build())
    }

    /**
     * This must stay declared below interceptorLoad, because property initializers run top to
     * bottom and initClient reads that field while this one is being initialized.
     */
    private val retrofitCdnFileLoad: Retrofit = Retrofit.Builder().baseUrl(ElvaRixConstant.getServerAddress)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(initClient())
            .build()

    private fun initClient(): OkHttpClient {
        return OkHttpClient.Builder().retryOnConnectionFailure(true)
                .addInterceptor(interceptorLoad)
                .addInterceptor(LogInterceptorUtils.initLogInterceptor())
                //设置连接超时时长
                .connectTimeout(15, TimeUnit.SECONDS)
                //设置读取超时时长
                .readTimeout(15, TimeUnit.SECONDS)
                .protocols(Collections.unmodifiableList(listOf(Protocol.HTTP_1_1, Protocol.HTTP_2)))
                .build()
    }

    /**
     * cdn
     */
    fun <T> createCdnFileLoad(service: Class<T>): T {
        return retrofitCdnFileLoad.create(service)
    }


}
