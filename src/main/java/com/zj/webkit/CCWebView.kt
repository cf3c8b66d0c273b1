package com.zj.webkit

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zj.webkit.proctol.WebErrorType
import com.zj.webkit.proctol.WebJavaScriptIn

/**
 * A WebView with JavaScript on that hands the page its [javaScriptClient] under the client's name,
 * and reports the page's events to the overridable methods below.
 */
@SuppressLint("SetJavaScriptEnabled")
abstract class CCWebView<T : WebJavaScriptIn> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr) {

    companion object {

        /**
         * A process of the app whose name ends with [processSuffix] keeps its web data apart, as
         * two processes can't share one web data directory.
         */
        fun onAppAttached(app: Application, processSuffix: String) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
            val name = Application.getProcessName() ?: return
            if (name != app.packageName && name.endsWith(processSuffix)) setDataDirectorySuffix(processSuffix.trimStart(':'))
        }
    }

    abstract val javaScriptClient: T

    open val webDebugEnable: Boolean = false

    private var jsAttached = false

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                this@CCWebView.onPageStarted(view, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                this@CCWebView.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return this@CCWebView.shouldOverrideUrlLoading(view, request)
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return this@CCWebView.shouldInterceptRequest(view, request)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request?.isForMainFrame != false) onError(WebErrorType.NET_ERROR)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                if (request?.isForMainFrame != false) onError(WebErrorType.HTTP_ERROR)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
                onError(WebErrorType.SSL_ERROR)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                this@CCWebView.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                this@CCWebView.onReceivedTitle(view, title)
            }
        }
    }

    /**
     * The client is handed to the page before the first load, once the subclass has made it.
     */
    @SuppressLint("JavascriptInterface")
    private fun attachJavaScriptClient() {
        if (jsAttached) return
        jsAttached = true
        setWebContentsDebuggingEnabled(webDebugEnable)
        addJavascriptInterface(javaScriptClient, javaScriptClient.name)
    }

    override fun loadUrl(url: String) {
        attachJavaScriptClient()
        super.loadUrl(url)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        attachJavaScriptClient()
        super.loadUrl(url, additionalHttpHeaders)
    }

    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        attachJavaScriptClient()
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    /** Leaves its parent, stops loading and frees the page. */
    fun destroyWebView() {
        (parent as? android.view.ViewGroup)?.removeView(this)
        stopLoading()
        destroy()
    }

    open fun onPageStarted(view: WebView, url: String) {}

    open fun onPageFinished(view: WebView, url: String) {}

    open fun onError(type: WebErrorType) {}

    open fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false

    open fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? = null

    open fun onProgressChanged(view: WebView?, newProgress: Int) {}

    open fun onReceivedTitle(view: WebView?, title: String?) {}
}
