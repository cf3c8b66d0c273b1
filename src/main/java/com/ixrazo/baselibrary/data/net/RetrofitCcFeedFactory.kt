/*
 * Builds one shared Retrofit client for the feed server and hands out service implementations from
 * it. OkHttp runs every call through its interceptors in the order they are added: common headers
 * first, then the two cookie interceptors, then a step that rewrites POST form bodies as JSON,
 * then logging. The client is built once, when the lazy singleton is first read.
 */
package com.ixrazo.baselibrary.data.net

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.data.net.factory.AddCookiesInterceptor
import com.ixrazo.baselibrary.data.net.factory.CustomGsonConverterFactory
import com.ixrazo.baselibrary.data.net.factory.ReceivedCookiesInterceptor
import com.ixrazo.baselibrary.data.protocol.PolymerizationBean
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import okhttp3.CacheControl
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.TimeUnit

class RetrofitCcFeedFactory private constructor() {

    /**
     * Assigned only in init, which runs inside the private constructor, so createFeed always finds
     * it set.
     */
    private lateinit var retrofitFeed: Retrofit
    /**
     * Header values such as the token are read again on every request, so a token set after login
     * is sent without rebuilding the client.
     */
    private val interceptor = Interceptor { chain ->
        val original = chain.request()
        val request = original.newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("charset", "UTF-8")
            .addHeader("device-type", "2")
            .addHeader("api-version", "2")/** 服务器接口版本 */
            .addHeader(
                "external-version",
                RequestHeaderInfoUtils.versionName
            )/** 版本 版本号，例：外部版本号(1.0.0) */
            .addHeader(
                "device",
                RequestHeaderInfoUtils.systemVersion
            )/** 系统版本号 */
            .addHeader(
                "version",
                RequestHeaderInfoUtils.versionCode
            )/** 版本号 */
            .addHeader(
                "timezone",
                RequestHeaderInfoUtils.timezone
            )/** 时区 */
            .addHeader("token", LoginUtils.token)/** 登录后的 token */
            .addHeader(
                "lang",
                RequestHeaderInfoUtils.appSystemLocale
            )/** 应用语言 */
            .addHeader(
                "uuid",
                RequestHeaderInfoUtils.UUID
            )/** 设备唯一标识 */
            .addHeader(
                "app-id",
                "ElvaRix_${RequestHeaderInfoUtils.channel}"
            )/** 渠道 */
            .cacheControl(CacheControl.FORCE_NETWORK)
            .build()
        chain.proceed(request)
    }

    /**
     * Re-encodes a POST form body as a JSON object and passes other methods through untouched.
     * Example: fields android_uri_list=%5B%22a%22%5D and page=2 become
     * {"uri_list":["a"],"page":"2"}. Key order is not kept because the map is a HashMap.
     */
    private val decryptInterceptor = Interceptor { chain ->
        var response: Response
        if ("POST" == chain.request().method) {
            var map = HashMap<String, Any>()
            var body = chain.request().body
            // If a POST body is not a FormBody, the map stays empty and the request is sent with
            // the body {}.
            if (body is FormBody) {
                for (i in 0 until body.size) {
                    // These two fields hold URL-encoded JSON arrays. They are parsed into lists
                    // under keys without the android_ prefix, and malformed JSON makes Gson throw
                    // inside the chain.
                    if (body.encodedName(i) == "android_uri_list") {
                        val jsonObject = URLDecoder.decode(body.encodedValue(i), "utf-8")
                        val collectionType = object : TypeToken<List<String>>() {}.type
                        var uriList: List<String> =
                            Gson().fromJson<List<String>>(jsonObject, collectionType)
                        map.put("uri_list", uriList)
                    } else if (body.encodedName(i) == "android_param_list") {
                        val jsonObject = URLDecoder.decode(body.encodedValue(i), "utf-8")
                        val collectionType = object : TypeToken<List<PolymerizationBean>>() {}.type
                        var paramList: List<PolymerizationBean> =
                            Gson().fromJson<List<PolymerizationBean>>(jsonObject, collectionType)
                        map.put("param_list", paramList)
                    } else {
                        // Plain fields end up as decoded strings. If a name repeats, only its last
                        // value is kept.
                        map.put(
                            body.name(i),
                            URLDecoder.decode(body.encodedValue(i), "utf-8")
                        )
                    }
                }
            }
            // The URL and headers stay as they were, and only the body is swapped.
            var newRequest: Request = chain.request().newBuilder()
                .post(
                    Gson().toJson(map).toRequestBody(NetConsts.JSON)
                )
                .build()
            response = chain.proceed(newRequest)
        } else {
            response = chain.proceed(chain.request())
        }
        response
    }

    init {

        // This runs after the interceptor properties are initialised, because Kotlin runs
        // initialisers in declaration order. Moving this block above them would pass uninitialised
        // interceptors to initClient.
        retrofitFeed = Retrofit.Builder().baseUrl(ElvaRixConstant.getFeedServerAddress)
            .addConverterFactory(
                CustomGsonConverterFactory.create(
                    isType = ElvaRixConstant.CustomConstant.isDebugFeed
                )
            )
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(initClient())
            .build()
    }

    /**
     * 设置okhttpclient
     *
     */
    private fun initClient(): OkHttpClient {
        // Logging is added last, so it sees the headers and the JSON body set by the earlier
        // interceptors.
        return OkHttpClient.Builder().retryOnConnectionFailure(true).addInterceptor(interceptor)
            .addInterceptor(ReceivedCookiesInterceptor()) // 插入自定义的cookie接收拦截器
            .addInterceptor(AddCookiesInterceptor()) // 插入自定义的cookie加入拦截器
            .addInterceptor(decryptInterceptor)
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
            .addInterceptor(LogInterceptorUtils.initLogInterceptor())
            .protocols(Collections.unmodifiableList(listOf(Protocol.HTTP_1_1, Protocol.HTTP_2)))
            .build()
    }


    companion object {
        @JvmName("instanceOf")
        fun getInstance() = instance
        /**
         * by lazy is synchronized by default, so concurrent first calls still build a single
         * client.
         */
        val instance: RetrofitCcFeedFactory by lazy { RetrofitCcFeedFactory() }
    }

    /**
     * Every service returned here shares this base URL, converter, RxJava adapter and client.
     */
    fun <T> createFeed(service: Class<T>): T {
        return retrofitFeed.create(service)
    }
}
