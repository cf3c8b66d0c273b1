package com.zj.rebuild.base.ytb

import android.content.Context
import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Whether a YouTube link still leads to a video that may be shown elsewhere: YouTube's oEmbed
 * answers it with 200 within [timeoutMs]. The answer (and the reason of a refusal) comes on the
 * main thread. The system property "youtube.oembed" may point the check at another oEmbed host.
 */
object YtbContentChecker {

    fun checkYtbLinkAvailable(context: Context, url: String, timeoutMs: Long, result: (Boolean, String?) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        val id = CusWebRender.getYoutubeVideoId(url) ?: return result(false, "no video id")
        val request = Request.Builder().url(System.getProperty("youtube.oembed", "https://www.youtube.com/oembed") + "?format=json&url=https://www.youtube.com/watch?v=$id").build()
        OkHttpClient.Builder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { result(false, e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { main.post { result(it.isSuccessful, it.message) } }
            }
        })
    }
}
