package com.zj.provider.api

import com.zj.api.BaseApi
import com.zj.api.base.BaseApiProxy
import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.api.interfaces.ErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory

import okhttp3.OkHttpClient

import retrofit2.Converter

object Api {
    val isDebugAndLogsAble = { false }

    /**
     * 创建该项目的基础api请求实体类
     * @param baseUrl 基础域名提供器
     * @param header 请求头参数提供器
     * @param errorHandler 请求失败补救处理实现类
     * @param timeOut 超时时间默认为5秒
     */
    inline fun <reified T,ERROR_HANDLER : ErrorHandler> getDefaultApi(baseUrl: UrlProvider, header: HeaderProvider, errorHandler: ERROR_HANDLER,timeOut: Long = 5000): BaseApi<T> {
        // Reified T lets the interface class be passed at runtime, which is why this function must
        // be inline.
        return BaseApiProxy(T::class.java,errorHandler).baseUrl(baseUrl).header(header).timeOut(timeOut).build(object : ApiFactory(){
            override val debugAble = true
            override val getJsonConverter: Converter.Factory?
                get() {
                    // Each read of this getter creates a new FastJson converter factory.
                    return FastJsonConverterFactory.create()
                }

            override val getOkHttpClient: OkHttpClient?
                get() {
                    // The client is built from the same URL and header providers passed to the
                    // proxy.
                    return getOk(baseUrl,header)
                }
        })
    }
}
