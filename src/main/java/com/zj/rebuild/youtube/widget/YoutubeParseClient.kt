/*
 * Passes parse results from page JavaScript to a listener on the main thread. Call monitor before
 * each parse: it sets the listener and rearms a one-shot guard. Release only drops the listener.
 */
package com.zj.rebuild.youtube.widget

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.zj.webkit.proctol.WebJavaScriptIn

class YoutubeParseClient(override val name: String) : WebJavaScriptIn {

    var onResult: ((success: Boolean, YoutubeParseInfo?) -> Unit)? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var hadParsedResult = false

    fun monitor(listener: ((success: Boolean, YoutubeParseInfo?) -> Unit)?) {
        this.onResult = listener
        this.hadParsedResult = false
    }

    // 供 JavaScript 调用的接口
    @Suppress("unused")
    @JavascriptInterface
    fun onDataParsed(jsonData: String) {
        // Only the first report after monitor is delivered; later calls return here until monitor
        // clears the flag.
        if (hadParsedResult) return
        hadParsedResult = true
        try {
            val jO = JSON.parseObject(jsonData)
            val success = jO.getString("isok") == "true"
            // The video fields arrive as a nested JSON string under data.
            val info = JSON.parseObject(jO.getString("data"), YoutubeParseInfo::class.java)
            // JavaScript interface calls run off the main thread, so the callback is posted to the
            // main looper.
            mainHandler.post { onResult?.invoke(success, info) }
        } catch (e: JSONException) {
            mainHandler.post { onResult?.invoke(false, null) }
        }
    }

    fun release() {
        onResult = null
    }

    class YoutubeParseInfo {
        /**
         * 视频id
         */
        var videoId: String? = ""
        /**
         * 视频封面
         */
        var thumbnail: String? = ""
        /**
         * 标题
         */
        var title: String? = ""
        /**
         * 播放时长
         */
        var durationInt: Int? = 0
        /**
         * 视频描述
         */
        var description: String? = ""
        var classification: String? = ""
    }
}
