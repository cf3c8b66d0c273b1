/*
 * Turns the host string returned by a subclass's url() into the scheme, host and port that
 * Interceptor copies onto each request.
 */
package com.zj.api.interceptor

import java.net.MalformedURLException
import java.net.URL

/**
 *@desc      : 处理请求的域名
 */
abstract class UrlProvider {
    /**
     * 返回域名，子类复写
     */
    abstract fun url(): String


    internal val proxy: UrlProxy
        @Throws(MalformedURLException::class)
        get() = UrlProxy(url())

    /**
     * 代理类
     */
    class UrlProxy @Throws(MalformedURLException::class)
    constructor(u: String) {
        val protocol: String
        val port: Int
        val host: String

        init {
            val url = URL(u)
            protocol = url.protocol
            val https = protocol.contains("https", true)
            port = if (url.port == -1) {
                if (https) 443 else 80
            } else url.port
            host = url.host
        }
    }

}
