/*
 * Network helpers. sendInitFailureReportAsync posts one fixed form-encoded failure event on a
 * ThreadUtils background thread. resolveFinalUrl follows redirects by hand, one blocking request
 * per recursive call. It stops when UrlJumper recognizes the address, a reply lacks Location, the
 * hop limit is hit or an exception occurs. The callback gets type 1 with a recognized address, or
 * type 2 with the address of the hop where it stopped, which is not always the caller's original.
 */
package com.alrebex.utils

import android.content.Context
import android.text.TextUtils
import android.webkit.URLUtil
import android.webkit.WebSettings
import com.alrebex.rcommonlib.tools.ThreadUtils
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.UrlJumper
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

object UrlRedirectResolver {

    fun sendInitFailureReportAsync() {
        ThreadUtils.runInBackground {
            sendInitFailureReport()
        }
    }

    /**
     * Any IOException from writing or reading propagates to the caller; the finally block only
     * releases the connection.
     */
    private fun sendInitFailureReport() {
        // 创建URL对象
        val url = URL("http://sdk-stat.example/sdk_analytics")
        // 打开连接
        val connection = url.openConnection() as HttpURLConnection
        // 设置请求方法为POST
        connection.requestMethod = "POST"
        // 设置输出为true，表示将通过连接发送数据
        connection.doOutput = true
        // 设置请求头
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
        connection.setRequestProperty("User-Agent", "Dalvik/2.1.0")
        // 获取连接的输出流
        try {
        val wr = connection.outputStream

        val writer = BufferedWriter(OutputStreamWriter(wr, "UTF-8"))
        // Closing the writer ends the body, and reading inputStream then waits for the reply;
        // connect() does nothing once outputStream has been opened.
        writer.write("message=[{\"key\":\"rx_init_failure_no_auth\",\"value\":\"{}\"}]")
        // 关闭BufferedWriter
        writer.close()
        // 连接到服务器
        connection.connect()

        // 获取响应流
        val reader = BufferedReader(InputStreamReader(connection.inputStream))
        val response = StringBuffer()

        var line = ""
        while (reader.readLine()?.also { line = it } != null) {
            response.append(line)
        }
        // 关闭BufferedReader
        reader.close()
        } finally {
            // 断开连接
            connection.disconnect()
        }
    }

    //结果：type =1 ,UrlJumper可识别的链接,type =2 无法继续解析，返回原链接
    fun resolveFinalUrl(context: Context, oldUrl: String?, redirectCount: Int = 0, resultListener: (Int, String?) -> Unit) {
        try {
            // 如果URL为空，directly调用resultListener，res参数为oldUrl
            if (TextUtils.isEmpty(oldUrl)) {
                // Null or empty input reports type 2 with that same value, so the listener can
                // receive null.
                resultListener(2, oldUrl)
                return
            }
            // 如果URL是网址或已知URL，直接调用resultListener
            if (UrlJumper.isH5Url(oldUrl) || UrlJumper.isDirectJumpUrl(oldUrl)) {
                resultListener(1, oldUrl)
                return
            } else {
                // 否则，打开连接
                val mUrl = URL(oldUrl)
                val conn = mUrl.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                // 设置请求头
                conn.setRequestProperty("accept", "*/*")
                conn.setRequestProperty("connection", "Keep-Alive")
                conn.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent(context))
                // Redirects are off so that a 3xx answer's own Location stays readable;
                // getHeaderField below is what sends the request.
                conn.instanceFollowRedirects = false
                // 获取Location头字段和响应码
                val location = conn.getHeaderField("Location")
                val responseCode = conn.responseCode
                conn.disconnect()
                // 如果Location为空，调用resultListener，res参数为oldUrl
                if (location == null) {
                    RXLogUtil.e("location error code: $responseCode location is null")
                    resultListener(2, oldUrl)
                    return
                }
                // As with HttpURLConnection's own following, at most 20 redirects are followed.
                if (redirectCount >= 20) {
                    resultListener(2, oldUrl)
                    return
                }
                when (responseCode) {
                    // HttpURLConnection has no constant for 307. A location that is neither
                    // absolute nor recognized is resolved against the current address, so a path
                    // like /next keeps the current scheme and host.
                    HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP, HttpURLConnection.HTTP_SEE_OTHER, 307 -> {
                        if (URLUtil.isNetworkUrl(location) || UrlJumper.isH5Url(location) || UrlJumper.isDirectJumpUrl(location)) {
                            resolveFinalUrl(context, location, redirectCount + 1, resultListener)
                        } else {
                            try {
                                val url = URL(oldUrl)
                                val newUrl = URL(url, location).toString()
                                resolveFinalUrl(context, newUrl, redirectCount + 1, resultListener)
                            } catch (e: MalformedURLException) {
                                resultListener(2, oldUrl)
                            }
                        }
                    }
                    else -> {
                        // Other codes that carry a Location are followed with its raw value; a
                        // relative one then fails in URL() and ends in the catch with type 2.
                        resolveFinalUrl(context, location, redirectCount + 1, resultListener)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            resultListener(2, oldUrl)
        }
    }


}
