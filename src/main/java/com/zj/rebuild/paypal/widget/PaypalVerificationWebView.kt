/*
 * A WebView subclass that runs the PayPal binding page and passes its result back to the host. The
 * host must register both lambdas before calling setWebView, because page events invoke these
 * lateinit fields. setWebView then configures the settings, installs the clients and loads the
 * URL. The WebViewClient checks each finished URL for OK, FAILED and REPEAT markers to fire the
 * no-back callback and record analytics events. The page itself reports the final outcome through
 * the close method of the "webkit" JavaScript bridge, while a thin progress bar child tracks
 * loading and page titles go to the host.
 */
package com.zj.rebuild.paypal.widget

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.alibaba.fastjson.JSON
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.rebuild.R
import com.zj.views.ut.DPUtils

class PaypalVerificationWebView(context: Context, attributeSet: AttributeSet) :
    WebView(context, attributeSet) {

    /**
     * Inflated without a parent on first use and added as a child in setWebView.
     */
    private val loadingProgress by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.webview_loading_layout, null) as ProgressBar
    }

    /**
     * Receives (success, account) from the bridge's close method, which WebView invokes on its
     * JavaScript bridge thread, not the main thread.
     */
    private lateinit var callback: (Boolean, String) -> Unit

    /**
     * Invoked on the main thread from onPageFinished when the URL contains "OK".
     */
    private lateinit var callbackToolBarNoBack: () -> Unit

    fun setCallBack(callback: (Boolean, String) -> Unit) {
        this.callback = callback
    }

    fun setCallbackToolBarNoBack(callbackToolBarNoBack: () -> Unit){
        this.callbackToolBarNoBack = callbackToolBarNoBack
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun setWebView(context: Context, url: String, chromeCallBack: (title: String) -> Unit) {
        // The bar spans the full width and is 2dp tall, converted to pixels.
        addView(loadingProgress, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPUtils.dp2px(2f)))

        settings.javaScriptEnabled = true
        // Blocks http subresources inside an https page.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // 开启 DOM storage API 功能
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        // Together with clearCache and clearHistory below, each setWebView call starts with no
        // cached content and no back stack.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.setSupportZoom(false)
        settings.displayZoomControls = false
        settings.builtInZoomControls = false

        settings.useWideViewPort = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.loadWithOverviewMode = true

        // Exposes MyJavascriptInterface to the page as window.webkit; the page can call only its
        // @JavascriptInterface methods.
        addJavascriptInterface(MyJavascriptInterface(), "webkit")
        clearCache(true)
        clearHistory()
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String) {
                // These are independent, case-sensitive substring checks, so one URL can match
                // several. A URL ending in "?status=OK" fires the no-back callback and the success
                // event.
                if (url.contains("OK")){
                    //paypal 绑定
                    callbackToolBarNoBack()
                    SensorUtils.addPaypalResultEvent("\$pageview", "paypal_bond_succ", url)
                }
                if (url.contains("FAILED")){
                    //paypal 绑定
                    SensorUtils.addPaypalResultEvent("\$pageview", "paypal_bond_fail", url)
                }
                if (url.contains("REPEAT")){
                    //paypal 绑定
                    SensorUtils.addPaypalResultEvent("\$pageview", "paypal_bond_already", url)
                }
                super.onPageFinished(view, url)
            }
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError?
            ) {
                // Stops the load on any certificate error instead of proceeding.
                handler.cancel()
            }
        }

        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Hides the bar at 100; any lower value shows it again, so a new navigation brings
                // the bar back.
                if (newProgress == 100) {
                    loadingProgress.visibility = INVISIBLE
                } else {
                    if (loadingProgress.visibility == INVISIBLE) {
                        loadingProgress.visibility = VISIBLE
                    }
                    loadingProgress.progress = newProgress
                }

            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A null title is passed on as "".
                chromeCallBack(title ?: "")
            }
        }

        // Loads only after both clients are installed, so events from the first page reach them.
        loadUrl(url)
    }

    inner class MyJavascriptInterface {
        @JavascriptInterface
        fun close(updateJson: String) {
            val json = JSON.parseObject(updateJson)
            //state: FAILED 失败, REPEAT 已经被绑定, 其余非空为成功
            when (json.getString("state")) {
                "FAILED", "REPEAT" -> {
                    callback(false, "")
                }
                "", null ->{
                    callback(false, "")
                }
                else -> {
                    val account = json.getString("account")
                    callback(true, account)
                }
            }
        }

        @JavascriptInterface
        fun getLang() {
            // post moves the call to the UI thread, because bridge methods arrive on another
            // thread and loadUrl must run on the UI thread.
            post {
                val systemCode = RequestHeaderInfoUtils.appSystemLocale
                // Calls the page's window.onLang with the app locale as a quoted string argument.
                loadUrl("javascript:window.onLang('" + systemCode + "')")
            }
        }
    }
}
