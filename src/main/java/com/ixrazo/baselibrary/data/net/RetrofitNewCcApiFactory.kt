/*
 * Builds the shared Retrofit instance for the main JSON API and creates service proxies from it.
 * Each request gets device, version, locale, login-token and device-token headers and a
 * force-network cache policy. It then passes through the two cookie interceptors and the log
 * interceptor, in that order. Responses are parsed by CustomGsonConverterFactory in
 * CustomConstant.isDebugLoacl mode, so every body is first rewrapped as a BaseResp whose data is
 * turned into a JSON string, and only then read as the target type.
 */
package com.ixrazo.baselibrary.data.net

import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.data.net.factory.AddCookiesInterceptor
import com.ixrazo.baselibrary.data.net.factory.CustomGsonConverterFactory
import com.ixrazo.baselibrary.data.net.factory.ReceivedCookiesInterceptor
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import java.util.Collections
import java.util.concurrent.TimeUnit

class RetrofitNewCcApiFactory private constructor() {
    companion object {
        val instance: RetrofitNewCcApiFactory by lazy { RetrofitNewCcApiFactory() }

    }

    /**
     * LoginUtils.token is read on each request, so a changed token is sent on the next call
     * without rebuilding the client.
     */
    private val interceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("charset", "UTF-8")
                .addHeader("device-type", "2")
                .addHeader("api-version", "2")
                .addHeader("external-version", RequestHeaderInfoUtils.versionName)
                .addHeader("device", RequestHeaderInfoUtils.systemVersion)
                .addHeader("version", RequestHeaderInfoUtils.versionCode)
                .addHeader("timezone", RequestHeaderInfoUtils.timezone)
                .addHeader("lang", RequestHeaderInfoUtils.appSystemLocale)
                .addHeader("token", LoginUtils.token)
                .addHeader("uuid", BaseApplication.ccDeviceToken)
                .addHeader("app-id", "ElvaRix_${RequestHeaderInfoUtils.channel}")
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build())
    }

    /**
     * This must stay declared after interceptor, because initClient runs during this initializer
     * and reads that field.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(ElvaRixConstant.getServerAddress)
            .addConverterFactory(CustomGsonConverterFactory.create(isType = ElvaRixConstant.CustomConstant.isDebugLoacl))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(initClient())
            .build()


    private fun initClient(): OkHttpClient {
        // Application interceptors run in the order they are added, so the log interceptor, added
        // last even though it sits after the timeouts, sees the request as changed by the three
        // before it. HTTP_1_1 must stay in the protocol list, because OkHttp rejects a list
        // without it.
        return OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(interceptor)
                //cookie 设置存储 和 获取
                .addInterceptor(ReceivedCookiesInterceptor())
                //cookie 设置存储 和 获取
                .addInterceptor(AddCookiesInterceptor())
                //设置连接超时时长
                .connectTimeout(15, TimeUnit.SECONDS)
                //设置读取超时时长
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(LogInterceptorUtils.initLogInterceptor())
                .protocols(Collections.unmodifiableList(listOf(Protocol.HTTP_1_1, Protocol.HTTP_2)))
                .build()
    }

    /**
     * api 接口实例
     */
    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }


}
