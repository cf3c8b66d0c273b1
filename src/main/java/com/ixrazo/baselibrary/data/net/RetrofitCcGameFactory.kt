/*
 * Builds a single Retrofit client for the game API and returns service implementations from
 * createGame. Every call passes through three interceptors in the order they are added. The first
 * stamps device, locale and login headers, the second turns a POST body into a JSON object of its
 * form fields, and the last logs. The base URL and converter are read once, on first access to
 * instance, while header values are read again for each request.
 */
package com.ixrazo.baselibrary.data.net

import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.data.net.factory.CustomGsonConverterFactory
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.google.gson.Gson
import java.net.URLDecoder
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

//游戏接口的Retrofit工厂
class RetrofitCcGameFactory private constructor(){

    companion object{
        /**
         * The rename is needed because the instance property's getter also compiles to
         * getInstance() on the companion; Java callers see this function as instanceOf().
         */
        @JvmName("instanceOf")
        fun getInstance() = instance

        val instance :RetrofitCcGameFactory by lazy { RetrofitCcGameFactory() } //lazy懒加载，线程安全
    }

    // 请求头拦截器
    private val interceptorGame = Interceptor {
        // Values are read on each request, so a new mCCGameToken or userId after login applies to
        // the next call. OkHttp rejects header values with non-ASCII characters, and addHeader
        // appends rather than replaces a header that a service method already set.
        val orignalRequest = it.request().newBuilder().addHeader("Content-Type", "application/json")
            .addHeader("charset", "UTF-8")
            .addHeader("lang", RequestHeaderInfoUtils.appSystemLocale)
            .addHeader("token", LoginUtils.mCCGameToken)
            .addHeader("userId",java.lang.String.valueOf(LoginUtils.userId))
            .addHeader("ostype", "android")
            .addHeader("sysver", RequestHeaderInfoUtils.systemVersion)
            .addHeader("apiver", RequestHeaderInfoUtils.versionCode)
            .addHeader("appver", RequestHeaderInfoUtils.versionName)
            .addHeader("timezone", RequestHeaderInfoUtils.timezone)
            .addHeader("uuid", BaseApplication.ccDeviceToken)
            .cacheControl(CacheControl.FORCE_NETWORK) //强制走网
            .build()
        it.proceed(orignalRequest) //用添加了请求头的新请求继续
    }

    // POST表单参数转为JSON请求体的拦截器
    private val decryptGameInterceptor = Interceptor { chain ->
        val request = chain.request()
        val response: Response
        if ("POST" == chain.request().method) {
            //解析原来的参数
            val bodyMap: HashMap<String, String> = HashMap()
            val requestBody = chain.request().body
            // A POST whose body is JSON, another type or absent leaves the map empty and is sent
            // as {}.
            if (requestBody is FormBody) {
                for (i in 0 until requestBody.size) {
                    // Names and values are URL-decoded; a repeated name keeps
                    // its last value, so "a=1&a=2" becomes {"a":"2"}.
                    bodyMap[requestBody.name(i)] = URLDecoder.decode(requestBody.encodedValue(i),"utf-8")
                }
            }

            //重新构建json参数
            val requestBuilder: Request.Builder = chain.request().newBuilder()
            // Every value becomes a JSON string, e.g. form page=2&name=a%20b gives
            // {"page":"2","name":"a b"}.
            val requestBuffer = Gson().toJson(bodyMap)
            val newBody: RequestBody = requestBuffer.toRequestBody(NetConsts.JSON)
            requestBuilder.post(newBody)
            // Headers from the earlier interceptor stay on the rebuilt request, and the logging
            // interceptor, added later, sees this JSON body.
            response = chain.proceed(requestBuilder.build())
        } else {
            response = chain.proceed(request)
        }
        response
    }

    //retrofit构造
    private val retrofitGame: Retrofit = Retrofit.Builder()
            .baseUrl(ElvaRixConstant.getGameAddress) //set the API's base URL
            .addConverterFactory(
                    CustomGsonConverterFactory.create(isType = ElvaRixConstant.CustomConstant.isGetGame)
            ) //自定义Gson解析器
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(initClient())
            .build()

    //okhttpClient构造
    private fun initClient(): OkHttpClient {
        // The client is built while retrofitGame initializes, so both interceptor fields must stay
        // declared above it or they are still null when read here.
        return OkHttpClient.Builder()
                .retryOnConnectionFailure(true) //连接失败时重试
                .addInterceptor(interceptorGame) //请求头拦截器
                .addInterceptor(decryptGameInterceptor) //表单转JSON的拦截器
                .addInterceptor(LogInterceptorUtils.initLogInterceptor()) //日志
                .connectTimeout(15, TimeUnit.SECONDS) //连接超时15秒
                .readTimeout(15, TimeUnit.SECONDS) //读超时15秒
                .protocols(Collections.unmodifiableList(listOf(Protocol.HTTP_1_1, Protocol.HTTP_2)))
                .build()
    }

    //创建API接口实例
    fun <T> createGame(service: Class<T>): T {
        return retrofitGame.create(service)
    }

}
