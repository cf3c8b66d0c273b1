/*
 * Hosts a web page for searching videos and turns requests for video links into callbacks instead
 * of navigation. shouldInterceptRequest passes each request URL to CusWebRender.getYoutubeVideoId.
 * A non-empty id is stored in curVid, the request gets an empty html response, and interceptTitle
 * is set so the next onReceivedTitle hands the id and title to the onPatchVideoId callback. init
 * and setOnPatchVidResult must both be called before the page can trigger their lateinit
 * callbacks.
 */
package com.zj.rebuild.youtube.search

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.zj.rebuild.base.ytb.CusWebRender
import com.zj.webkit.CCWebView
import com.zj.webkit.proctol.WebErrorType
import com.zj.webkit.proctol.WebJavaScriptIn

class YtbSearchWebView(
    context: Context,
    attributeSet: AttributeSet
) : CCWebView<YtbSearchWebView.YtbJsi>(context, attributeSet) {

    class YtbJsi : WebJavaScriptIn {
        override val name: String = "ytbJsi"
    }

    private val jsi = YtbJsi()
    override val javaScriptClient: YtbJsi = jsi
    override val webDebugEnable: Boolean = true

    private lateinit var loadingResult: () -> Unit
    private var curVid = ""
    private var interceptTitle = false
    private lateinit var onPatchVideoId: (vid: String, title: String) -> Unit

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    fun init(
        url: String,
        isLoadingFinish: () -> Unit
    ) {

        // Assigned before loadUrl so onProgressChanged can call it once loading starts.
        loadingResult = isLoadingFinish

        loadUrl(url)
    }

    fun onActResume() {
        // Clears a pending id so a title received after returning to the screen is not reported.
        curVid = ""
        interceptTitle = false
    }

    override fun onError(type: WebErrorType) {
        super.onError(type)
        // Any load error steps back in history.
        goBack()
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // hides the mobile site's top bar and bottom navigation bar
        loadUrl("javascript:function hideYtmMenu() {var topBar = document.getElementsByTagName('ytm-mobile-topbar-renderer')[0];if(topBar){try{topBar.setAttribute('style','display:none;');}catch(err){};};var navBar = document.getElementsByTagName('ytm-pivot-bar-renderer')[0];if(navBar){try{navBar.setAttribute('style','display:none;');}catch(err){};};};javascript:hideYtmMenu();")
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Only full progress calls the loading callback; lower values are ignored.
        if (newProgress == 100) {
            loadingResult()
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)

        if (interceptTitle && curVid.isNotEmpty()) {
            // Cleared before the callback runs, so each intercepted id is reported with at most
            // one title.
            interceptTitle = false
            onPatchVideoId(curVid, title ?: "")
        }
    }

    fun setOnPatchVidResult(onPatchVid: (vid: String, title: String) -> Unit) {
        onPatchVideoId = onPatchVid
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        request?.url?.apply {
            CusWebRender.getYoutubeVideoId(this.toString(), false, true)?.let {
                if (it.isNotEmpty()) {
                    interceptTitle = true
                    curVid = it
                    // A null data stream gives the page an empty body, so the video page is not
                    // loaded in this view.
                    return WebResourceResponse("text/html", "utf-8", null)
                }
            }
        }

        return super.shouldInterceptRequest(view, request)
    }
}
