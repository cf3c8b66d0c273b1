/*
 * Rewrites each outgoing OkHttp request before it is sent, then returns either the server's
 * response or a synthetic error response. If a UrlProvider is given, the request's scheme, host
 * and port are replaced from the provider's URL. Headers from the map are added. POST bodies built
 * as forms are re-encoded as JSON. The companion's create and parse helpers build the replacement
 * RequestBody. Failures after the URL step are turned into responses by onErrorResponse instead of
 * being thrown.
 */
package com.zj.api.interceptor

import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.checkOffsetAndCount
import okio.BufferedSink
import java.io.IOException
import java.net.MalformedURLException
import java.net.URLDecoder
import java.nio.charset.Charset

/**
 *@desc      : 网络拦截器
 */
class Interceptor(private val header: Map<String, String>? = null, private val urlProvider: UrlProvider?) : okhttp3.Interceptor {

    /**
     * Builds a response that never reached the network: the given code and message, a fixed
     * "UNKNOWN ERROR" JSON body and the original request attached.
     */
    private fun onErrorResponse(request: Request, code: Int, message: String): Response {
        return Response.Builder().code(code).message(message)
                .body("UNKNOWN ERROR".toResponseBody("application/json".toMediaType()))
                .request(request)
                .protocol(Protocol.HTTP_2)
                .build()
    }

    @Throws(MalformedURLException::class)
    override fun intercept(chain: okhttp3.Interceptor.Chain): Response {
        val request = chain.request()
        val newBuilder = request.newBuilder()
        // The proxy getter parses url() anew on each access. This step sits outside the try, so a
        // MalformedURLException propagates to the caller. Path and query of the original URL are
        // kept.
        if (urlProvider != null && urlProvider.url() != null) {
            val proxy = urlProvider.proxy
            newBuilder.url(request.url.newBuilder()
                    .scheme(proxy.protocol)
                    .host(proxy.host)
                    .port(proxy.port)
                    .build())
        }
        // Defaults are added only when a header map exists. addHeader appends rather than
        // replaces, so map entries are added alongside them.
        if (header != null) {
            if (!header.containsKey("Content-Type")) {
                // 加入请求体类型
                newBuilder.addHeader("Content-Type", "application/json")
            }
            if (!header.containsKey("charset")) {
                // 加入请求头
                newBuilder.addHeader("charset", "utf-8")
            }
            // 加入请求头
            for (entry in header.entries) {
                newBuilder.addHeader(entry.key, entry.value)
            }
        }
        return try {
            // Form fields are decoded as UTF-8 and sent as a JSON object; a repeated name keeps
            // its last value. For example, a=1&b=x%20y becomes {"a":"1","b":"x y"}, with key order
            // set by the HashMap.
            if ("POST" == chain.request().method) {
                val type = header?.get("Content-Type") ?: "application/json"
                val requestBody = chain.request().body
                if (requestBody is FormBody) {
                    val params = HashMap<String, String>()
                    var i = 0
                    val size: Int = requestBody.size
                    if (size > 0) {
                        do {
                            val olderStr: String = requestBody.name(i)
                            val newStr: String? = URLDecoder.decode(requestBody.encodedValue(i), "utf-8")
                            params[olderStr] = newStr!!
                        } while (++i < size)
                    }
                    val body = create(Gson().toJson(params), type.toMediaType())
                    chain.proceed(newBuilder.post(body).build())
                } else {
                    // Non-form POST bodies are reused unchanged; a null body throws here and falls
                    // into the generic catch, giving 400.
                    chain.proceed(newBuilder.post(requestBody!!).build())
                }
            } else {
                // 展开请求
                chain.proceed(newBuilder.build())
            }
        } catch (e: IllegalArgumentException) {
            onErrorResponse(request, 500, "connection failed")
        } catch (e: IOException) {
            onErrorResponse(request, 404, "IO exception")
        } catch (e: Exception) {
            onErrorResponse(request, 400, "Unknown error")
        }
    }

    companion object {
        @JvmStatic
        fun create(text: String, contentType: MediaType? = null): RequestBody {
            // When the content type names a charset, it is used to encode the text. Otherwise the
            // text is encoded as UTF-8 and "; charset=utf-8" is appended, so application/json
            // becomes application/json; charset=utf-8.
            var charset: Charset? = Charsets.UTF_8
            var finalContentType = contentType
            if (finalContentType != null) {
                val resolvedCharset = finalContentType.charset()
                if (resolvedCharset != null) {
                    charset = resolvedCharset
                } else {
                    finalContentType = parse(finalContentType.toString() + "; charset=utf-8")
                }
            }
            val bytes = text.toByteArray(charset!!)
            return create(bytes, finalContentType, byteCount = bytes.size)
        }

        @JvmStatic
        fun parse(text: String) = try {
            text.toMediaType()
        } catch (ignored: IllegalArgumentException) {
            null
        }

        @JvmStatic
        @JvmOverloads
        fun create(
                bs: ByteArray,
                contentType: MediaType? = null,
                offset: Int = 0,
                byteCount: Int = bs.size
        ): RequestBody {
            // Throws if offset and byteCount do not fit inside bs.
            checkOffsetAndCount(bs.size.toLong(), offset.toLong(), byteCount.toLong())
            return object : RequestBody() {
                override fun contentLength() = byteCount.toLong()

                override fun contentType() = contentType

                override fun writeTo(sink: BufferedSink) {
                    // The array is read at write time, so changes made to bs before sending show
                    // up in the body.
                    sink.write(bs, offset, byteCount)
                }
            }
        }
    }
}
