/*
 * Builds an OkHttp logging interceptor whose level is NONE, so requests pass through without
 * anything being logged.
 */
package com.ixrazo.baselibrary.data.net

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

object LogInterceptorUtils {

    /**
     * *初始化参数日志
     */
    fun initLogInterceptor(): Interceptor {
        val logInterceptor = HttpLoggingInterceptor()
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return logInterceptor
    }
}
