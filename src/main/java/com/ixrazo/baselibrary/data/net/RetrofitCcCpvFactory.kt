/*
 * Creates one shared Retrofit instance for the CPV download API and hands out service proxies from
 * it. Its client first adds its own header set, then rewrites every POST body into JSON, then
 * passes through a logging interceptor set to log nothing. Unlike the main API factory, it has no
 * cookie interceptors. Responses are parsed with CustomGsonConverterFactory using the isUgcDownApi
 * flag.
 */
package com.ixrazo.baselibrary.data.net

import com.google.gson.Gson
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.data.net.factory.CustomGsonConverterFactory
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

class RetrofitCcCpvFactory private constructor() {
    /**
     * Header names differ from the main API client (ostype, sysver, apiver, appver); login values
     * are read on every request.
     */
    private val interceptorCpvDownApi: Interceptor = Interceptor { chain ->
            val original = chain.request()
            val headerBuilder = original.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("charset", "UTF-8")
            headerBuilder
                .addHeader("token", LoginUtils.token)
                .addHeader("userId", LoginUtils.userId.toString())
                .addHeader("lang", RequestHeaderInfoUtils.appSystemLocale)
                .addHeader("ostype", "android")
                .addHeader("sysver", RequestHeaderInfoUtils.systemVersion)
                .addHeader("apiver", "2")
                .addHeader("appver", RequestHeaderInfoUtils.versionCode)
                .addHeader("timezone", RequestHeaderInfoUtils.getTimezone())
                .addHeader("uuid", BaseApplication.ccDeviceToken)
                .cacheControl(CacheControl.FORCE_NETWORK)//no-cache
            chain.proceed(headerBuilder.build())

        }

    /**
     * 将 post 表单参数转换为 JSON 请求体
     */
    private val decryptGameInterceptor: Interceptor = Interceptor { chain ->
            val builder = chain.request().newBuilder()
            val map: HashMap<String, Any> = hashMapOf()
            // Any POST is rewritten, not only form posts: a non-form body is dropped and sent as
            // {}, and repeated form names keep the last value.
            return@Interceptor if ("POST" == chain.request().method) {
                val oldBody = chain.request().body
                if (oldBody is FormBody) {
                    for (i in 0 until oldBody.size) {
                        // Every field is treated as a plain string with no special list handling,
                        // so a=1&b=x%20y becomes {"a":"1","b":"x y"}.
                        map[oldBody.name(i)] = URLDecoder.decode(oldBody.encodedValue(i), "utf-8")
                    }
                }
                val newJson = Gson().toJson(map)
                chain.proceed(
                    builder
                        .post(newJson.toRequestBody(NetConsts.JSON))
                        .build()
                )

            } else chain.proceed(chain.request())

        }

    /**
     * Logging is added after the rewrite, so it would see the JSON body; timeouts and protocols
     * match the main API client.
     */
    private fun initClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .addInterceptor(interceptorCpvDownApi)
            .addInterceptor(decryptGameInterceptor)
            .addInterceptor(LogInterceptorUtils.initLogInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .protocols(
                Collections.unmodifiableList(
                    listOf(
                        Protocol.HTTP_1_1,
                        Protocol.HTTP_2
                    )
                )
            )
            .build()
    }

    /**
     * Declared after the interceptors that initClient uses, so they are already set when this
     * initializer runs; the download base URL is read only once, here.
     */
    private val retrofitCpvDownApi: Retrofit = Retrofit.Builder()
        .baseUrl(ElvaRixConstant.getCpvDownUrlAddress)
        .addConverterFactory(
            CustomGsonConverterFactory
                .create(isType = ElvaRixConstant.CustomConstant.isUgcDownApi)
        )
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .client(initClient())
        .build()

    /**
     * Creates a service proxy bound to the download base URL.
     */
    fun <T> createCpvDownApi(service: Class<T>): T {
        return retrofitCpvDownApi.create(service)
    }

    companion object {
        @JvmName("instanceOf")
        fun getInstance() = instance

        /**
         * Built on first access through a synchronized lazy, giving one shared instance.
         */
        val instance: RetrofitCcCpvFactory by lazy {
            RetrofitCcCpvFactory()
        }
    }

}
