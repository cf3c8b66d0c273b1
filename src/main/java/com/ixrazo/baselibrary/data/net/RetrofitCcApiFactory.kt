/*
 * Creates one shared Retrofit instance for the main API and hands out service proxies from it.
 * Each request passes through the client's application interceptors in the order they are added.
 * Common device, app and login headers come first, then the two cookie interceptors, then a
 * rewrite of POST form bodies into JSON. Last comes a logging interceptor set to log nothing.
 * Responses are parsed by CustomGsonConverterFactory, and calls are adapted to RxJava.
 */
package com.ixrazo.baselibrary.data.net

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.data.net.factory.AddCookiesInterceptor
import com.ixrazo.baselibrary.data.net.factory.CustomGsonConverterFactory
import com.ixrazo.baselibrary.data.net.factory.ReceivedCookiesInterceptor
import com.ixrazo.baselibrary.data.protocol.PolymerizationBean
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

class RetrofitCcApiFactory private constructor(){

    private val retrofit: Retrofit

    /**
     * Adds the same fixed and device headers to every request; token, uuid and userId are read on
     * each call rather than captured when the client is built.
     */
    private val interceptor: Interceptor = Interceptor { chain ->
            val original = chain.request()
            val headerBuilder = original.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("charset", "UTF-8")
                .addHeader("device-type", "2")
                .addHeader("api-version", "2")
            headerBuilder.addHeader("external-version", RequestHeaderInfoUtils.versionName)
                .addHeader("device", RequestHeaderInfoUtils.systemVersion)
                .addHeader("version", RequestHeaderInfoUtils.versionCode)
                .addHeader("timezone", RequestHeaderInfoUtils.getTimezone())
                .addHeader("lang", RequestHeaderInfoUtils.appSystemLocale)

            headerBuilder.addHeader("token", LoginUtils.token)
                .addHeader("uuid", BaseApplication.ccDeviceToken)
                .addHeader("app-id", "ElvaRix_" + RequestHeaderInfoUtils.channel)
                .cacheControl(CacheControl.FORCE_NETWORK)//no-cache
                .addHeader("userId", LoginUtils.userId.toString())
            val request = headerBuilder.build()
            chain.proceed(request)

        }

    /**
     * 将 post 表单参数转换为 JSON 请求体
     */
    private val decryptInterceptor: Interceptor = Interceptor { chain ->
            val builder = chain.request().newBuilder()
            // Keys are the decoded form names, so a field "a b" keeps the name "a b".
            // Repeated names keep the last value: a=1&a=2 becomes {"a":"2"}.
            val map: HashMap<String, Any> = hashMapOf()
            // A POST with a form body or an empty body is sent as JSON ("{}" when empty). Other
            // bodies and other methods pass through untouched.
            return@Interceptor if ("POST" == chain.request().method &&
                (chain.request().body is FormBody || (chain.request().body?.contentLength() ?: 0L) == 0L)) {
                val oldBody = chain.request().body
                if (oldBody is FormBody) {
                    for (i in 0 until oldBody.size) {
                        when {
                            // Matched on the encoded name; the value is URL-decoded and then
                            // parsed as a JSON string array stored under uri_list, e.g.
                            // android_uri_list=%5B%22x%22%5D gives {"uri_list":["x"]}. Malformed
                            // JSON makes Gson throw, and the call fails.
                            oldBody.encodedName(i) == "android_uri_list" -> {
                                val json = Gson().fromJson<List<String>>(
                                    URLDecoder.decode(
                                        oldBody.encodedValue(
                                            i
                                        ), "utf-8"
                                    ),
                                    object : TypeToken<List<String>>() {}.type
                                )
                                map["uri_list"] = json
                            }
                            // Same decoding as above, but the array is read into
                            // PolymerizationBean objects and stored under param_list.
                            oldBody.encodedName(i) == "android_param_list" -> {
                                val paramslist = Gson().fromJson<List<PolymerizationBean>>(
                                    URLDecoder.decode(oldBody.encodedValue(i), "utf-8"),
                                    object : TypeToken<List<PolymerizationBean>>() {}.type
                                )
                                map["param_list"] = paramslist
                            }
                            else -> map[oldBody.name(i) ] = URLDecoder.decode(oldBody.encodedValue(i), "utf-8")
                        }
                    }
                }
                // Plain fields serialize as JSON strings and the two lists as arrays, so
                // number-like values still arrive quoted: age=3 gives {"age":"3"}.
                val newJson = Gson().toJson(map)
                // The builder comes from the already-headered request, so headers are kept while
                // post() swaps in the JSON body with its application/json type.
                chain.proceed(
                    builder
                        .post(newJson.toRequestBody(NetConsts.JSON))
                        .build()
                )

            } else chain.proceed(chain.request())

        }

    /**
     * Application interceptors run in insertion order, so the logger sees the fully rewritten
     * request; the protocol list must keep HTTP_1_1, which OkHttp requires unless prior-knowledge
     * HTTP/2 is used.
     */
    private fun initClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .addInterceptor(interceptor)
            .addInterceptor(ReceivedCookiesInterceptor())
            .addInterceptor(AddCookiesInterceptor())
            .addInterceptor(decryptInterceptor)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(LogInterceptorUtils.initLogInterceptor())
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
     * Runs after the interceptor properties above are initialized; placed before them, initClient
     * would see them still null. The base URL is read only once, here.
     */
    init {
        retrofit = Retrofit.Builder()
            .baseUrl(ElvaRixConstant.getServerAddress)
            .addConverterFactory(
                CustomGsonConverterFactory
                    .create(isType = ElvaRixConstant.CustomConstant.isDebugLoacl)
            )
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(initClient())
            .build()
    }

    /**
     * Returns a Retrofit proxy whose methods run on the shared client and converters.
     */
    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

    companion object {
        @JvmName("instanceOf")
        fun getInstance() = instance

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first callers still get one
         * instance; getInstance, seen from Java as instanceOf, returns that same object.
         */
        val instance: RetrofitCcApiFactory by lazy {
            RetrofitCcApiFactory()
        }
    }

}
