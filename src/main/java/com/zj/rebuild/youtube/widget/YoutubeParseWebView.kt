/*
 * Loads the YouTube watch page for a video id taken from a URL and, once the page finishes,
 * injects parseJs so the page reports video details back through the client named "parser".
 */
package com.zj.rebuild.youtube.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import com.zj.rebuild.base.ytb.CusWebRender
import com.zj.webkit.CCWebView

class YoutubeParseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CCWebView<YoutubeParseClient>(context, attrs) {
    override val javaScriptClient: YoutubeParseClient = YoutubeParseClient("parser")

    override val webDebugEnable: Boolean = false

    override fun destroy() {
        javaScriptClient.release()
        super.destroy()
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        evaluateJavascript(parseJs.toString(), null)
    }

    fun parse(url: String, onResult: (Boolean, YoutubeParseClient.YoutubeParseInfo?) -> Unit) {
        // The callback goes to the client before anything loads, so it is in place when the
        // injected script reports back.
        javaScriptClient.monitor(onResult)
        val videoId = CusWebRender.getYoutubeVideoId(url)
        if (videoId.isNullOrEmpty()) {
            onResult(false, null)
        } else {
            loadUrl("$baseUrl$videoId")
        }
    }
}
