/*
 * Builds a single Retrofit client for the UGC download API and returns service implementations
 * from createUgcDownApi. A header interceptor, a POST form-to-JSON interceptor and a logger run in
 * that order on one OkHttpClient, which is built when instance is first read. The base URL and the
 * converter flag passed to CustomGsonConverterFactory are fixed at that point. The token header
 * comes from LoginUtils.token.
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

//UGC下载接口的Retrofit工厂
class RetrofitCcUgcFactory private constructor(){
    //单例模式
    companion object{
        /**
         * Renamed for the JVM because the instance property's getter already compiles to
         * getInstance() on the companion.
         */
        @JvmName("instanceOf")
        fun getInstance() = instance

        val instance :RetrofitCcUgcFactory by lazy { RetrofitCcUgcFactory() } //lazy懒加载，线程安全
    }

    /**
     * Runs first, so the form-to-JSON interceptor and the logger receive a request already
     * carrying these headers.
     */
    private val interceptorUgcDownApi = Interceptor {
        // Each header is read per request, so a change to LoginUtils.token after login needs no
        // rebuild; addHeader appends, so a header of the same name set on a service method is sent
        // twice.
        val orignalRequest = it.request().newBuilder().addHeader("Content-Type","application/json")
                .addHeader("charset","UTF-8")
                .addHeader("token", LoginUtils.token)
                .addHeader("userId", java.lang.String.valueOf(LoginUtils.userId))
                .addHeader("lang", RequestHeaderInfoUtils.appSystemLocale)
                .addHeader("ostype", "android")
                .addHeader("sysver", RequestHeaderInfoUtils.systemVersion)
                .addHeader("apiver", RequestHeaderInfoUtils.versionCode)
                .addHeader("appver", RequestHeaderInfoUtils.versionName)
                .addHeader("timezone", RequestHeaderInfoUtils.timezone)
                .addHeader("uuid", BaseApplication.ccDeviceToken)
                .cacheControl(CacheControl.FORCE_NETWORK)                   //强制走网
                .build()
        it.proceed(orignalRequest)
    }

    // POST表单参数转为JSON请求体的拦截器
    private val decryptGameInterceptor = Interceptor { chain ->
        val request = chain.request()
        val response: Response
        // GET and every other method pass through untouched; only POST bodies are rewritten.
        if ("POST" == chain.request().method) {
            //解析原来的参数
            val bodyMap: HashMap<String, String> = HashMap()
            val requestBody = chain.request().body
            // Only a FormBody is read; a JSON or multipart body, or none, leaves the map empty, so
            // the request goes out with {} as its body.
            if (requestBody is FormBody) {
                for (i in 0 until requestBody.size) {
                    // Names and values are URL-decoded (e.g. "a%20b" becomes "a b"); a
                    // duplicate name overwrites the earlier value, and JSON key order follows the
                    // HashMap, not the form.
                    bodyMap[requestBody.name(i)] = URLDecoder.decode(requestBody.encodedValue(i),"utf-8")
                }
            }

            //重新构建json参数
            val requestBuilder: Request.Builder = chain.request().newBuilder()
            val requestBuffer = Gson().toJson(bodyMap)
            val newBody: RequestBody = requestBuffer.toRequestBody(NetConsts.JSON)
            // post() keeps the URL and headers of the incoming request and swaps only the body,
            // which now carries the media type NetConsts.JSON.
            requestBuilder.post(newBody)
            response = chain.proceed(requestBuilder.build())
        } else {
            response = chain.proceed(request)
        }
        response
    }

    //retrofit构造
    private val retrofitUgcDownApi: Retrofit = Retrofit.Builder()
            .baseUrl(ElvaRixConstant.getUgcDownUrlAddress) //set the API's base URL
            .addConverterFactory(
                    CustomGsonConverterFactory.create(isType = ElvaRixConstant.CustomConstant.isUgcDownApi)
            )
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(initClient())
            .build()

    //okhttpClient构造
    private fun initClient(): OkHttpClient {
        // Both interceptor fields are declared above retrofitUgcDownApi, whose initializer calls
        // this method; moved below it, they would still be null here.
        return OkHttpClient.Builder()
                .retryOnConnectionFailure(true) //连接失败时重试
                .addInterceptor(interceptorUgcDownApi) //请求头拦截器
                .addInterceptor(decryptGameInterceptor) //表单转JSON的拦截器
                .addInterceptor(LogInterceptorUtils.initLogInterceptor()) //日志
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .protocols(Collections.unmodifiableList(listOf(Protocol.HTTP_1_1, Protocol.HTTP_2)))
                .build()
    }

    //创建API接口实例
    fun <T> createUgcDownApi(service: Class<T>): T {
        // Retrofit throws IllegalArgumentException unless service is an interface; all services
        // share this one client, its connection pool and its interceptors.
        return retrofitUgcDownApi.create(service)
    }
}
