/*
 * Builds a single Retrofit client for static resource requests and returns service implementations
 * from createCdn. Unlike the game and UGC clients, it sends no token, userId or Content-Type and
 * does not force the network. It also leaves request bodies as they are, since only its own header
 * set and the logger are installed.
 */
package com.ixrazo.baselibrary.data.net

import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.data.net.factory.CustomGsonConverterFactory
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

//CDN资源接口的Retrofit工厂
class RetrofitCdnFactory private constructor(){
    //单例模式
    companion object{
        @JvmName("instanceOf")
        fun getInstance() = instance

        /**
         * Created on first read, which is also when getResourcesAddress is fetched as the base
         * URL; later changes to it do not reach this client.
         */
        val instance :RetrofitCdnFactory by lazy { RetrofitCdnFactory() } //lazy懒加载，线程安全
    }

    /**
     * Runs on every request before logging, and reads the locale, timezone and device token each
     * time rather than at construction.
     */
    private val interceptorLoad = Interceptor { chain ->
        val orignalRequest = chain.request().newBuilder().addHeader("charset", "UTF-8")
            .addHeader("device-type", "2")
            .addHeader("api-version", "2")
            .addHeader("external-version", RequestHeaderInfoUtils.versionName)
            .addHeader("device", RequestHeaderInfoUtils.systemVersion)
            .addHeader("lang", RequestHeaderInfoUtils.appSystemLocale)
            .addHeader("version", RequestHeaderInfoUtils.versionCode)
            .addHeader("timezone", RequestHeaderInfoUtils.timezone)
            .addHeader("uuid", BaseApplication.ccDeviceToken)
            .build()
        chain.proceed(orignalRequest)
    }

    //retrofit构造
    private val retrofitCdn: Retrofit = Retrofit.Builder()
            .baseUrl(ElvaRixConstant.getResourcesAddress) //set the API's base URL
            .addConverterFactory(
                    CustomGsonConverterFactory.create(isType = ElvaRixConstant.CustomConstant.isGetCdn))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(initClient())
            .build()

    //okhttpClient构造
    private fun initClient(): OkHttpClient {
        // OkHttp requires HTTP_1_1 in the protocol list; the write timeout keeps OkHttp's default,
        // since only connect and read are set.
        return OkHttpClient.Builder()
                .retryOnConnectionFailure(true) //连接失败时重试
                .addInterceptor(interceptorLoad) //请求头拦截器
                .addInterceptor(LogInterceptorUtils.initLogInterceptor()) //日志
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .protocols(Collections.unmodifiableList(listOf(Protocol.HTTP_1_1, Protocol.HTTP_2)))
                .build()
    }

    //创建API接口实例
    fun <T> createCdn(service: Class<T>): T {
        return retrofitCdn.create(service)
    }

}
