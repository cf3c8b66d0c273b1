/*
 * Wraps a web view in a Sonic session so page loads and resource requests can be served through
 * that session's client. configureSession builds the session settings. preload then opens a
 * session for a URL and binds a client and a "sonic" script bridge to it. show attaches the view
 * to that client, or falls back to a plain load when no client exists. While the page runs,
 * intercepted requests and page-finished events are passed to the session client, and release
 * destroys the session. preload needs configureSession to have run, since it reads the settings
 * builder.
 */
package com.alrebex.adlibrary.web.webview.sonic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.alrebex.Const
import com.alrebex.adlibrary.web.engine.SonicSessionClientImpl
import com.alrebex.adlibrary.web.javascript.SonicJavaScriptInterface
import com.alrebex.adlibrary.web.listener.WebViewClientListener
import com.alrebex.adlibrary.web.webview.RBaseWebView
import com.alrebex.rcommonlib.sonic.sdk.SonicCacheInterceptor
import com.alrebex.rcommonlib.sonic.sdk.SonicEngine
import com.alrebex.rcommonlib.sonic.sdk.SonicSession
import com.alrebex.rcommonlib.sonic.sdk.SonicSessionConfig
import com.alrebex.rcommonlib.sonic.sdk.SonicSessionConnection
import com.alrebex.rcommonlib.sonic.sdk.SonicSessionConnectionInterceptor
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * 该类作用： 封装 Sonic WebView
 */
class RSonicWebView : RBaseWebView, WebViewClientListener {

    /**
     * Set only in configureSession; reading it before then, as preload does, throws because it is
     * lateinit.
     */
    private lateinit var sessionConfigBuilder: SonicSessionConfig.Builder
    private var sonicClient: SonicSessionClientImpl? = null
    private var sonicSession: SonicSession? = null
    private var pageUrl: String = ""
    private var cacheEnabled: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun release() {
        super.release()
        // The session is destroyed after the base release; with no preload done, there is nothing
        // to destroy.
        sonicSession?.destroy()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return interceptResource(view, request?.url.toString())
    }

    override fun loadHtml(pHtml: String) {
        getWebView().loadData(pHtml, "text/html", "utf-8")
    }

    override fun interceptResource(view: WebView?, url: String?): WebResourceResponse? {
        if (Const.DebugFlags.debug) {
            println("url --> $url")
        }
        // Resources come from the session client's cache when it returns one; with no session, or
        // no response, null lets the view fetch normally.
        return sonicSession?.sessionClient?.requestResource(url)?.run { this as WebResourceResponse }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Tells the session client the page is done so it can finish its own work for that URL.
        sonicSession?.sessionClient?.pageFinish(url)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
    }

    override fun onLoadResource(view: WebView?, url: String?) {
    }

    override fun getLocalWebViewClientListener(): WebViewClientListener {
        // Returns itself, so the client callbacks in this class are the ones that receive page
        // events.
        return this
    }

    override fun configureSession() {
        sessionConfigBuilder = SonicSessionConfig.Builder()
        sessionConfigBuilder.apply {
            setSupportLocalServer(true)
            // cacheEnabled starts true, so by default both interceptors below are installed.
            if (cacheEnabled) {
                // Supplies the same empty string as cache data for any session, without looking at
                // the session.
                setCacheInterceptor(EmptyCacheInterceptor())
                setConnectionInterceptor(object : SonicSessionConnectionInterceptor {
                    override fun getConnection(
                        session: SonicSession?,
                        intent: Intent?
                    ): SonicSessionConnection {
                        // Each session gets a fresh SonicWebConnection built from this view's
                        // context.
                        return SonicWebConnection(context, session, intent)
                    }

                })
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun enableJavaScript() {
        getWebView().apply {
            settings.javaScriptEnabled = true
            // Removes any interface under that name, so page scripts cannot call it.
            removeJavascriptInterface("searchBoxJavaBridge_")
        }
    }

    override fun show() {
        if (pageUrl.isBlank()) {
            if (Const.DebugFlags.debug) {
                Log.w(LOG_TAG, "url is blank, please preload first!")
            }
            return
        }
        // With a bound client, Sonic drives the load; if createSession gave no session, no client
        // exists and the view loads pageUrl directly.
        sonicClient?.apply {
            bindWebView(getWebView())
            clientReady()
        } ?: getWebView().loadUrl(pageUrl)
    }

    override fun preload(pUrl: String) {
        if (pUrl.isBlank()) {
            if (Const.DebugFlags.debug) {
                Log.w(LOG_TAG, "url is blank, please check it!")
            }
            return
        }
        pageUrl = pUrl
        // Cleared first so a failed session cannot leave the previous URL's client in use.
        sonicClient = null
        sonicSession = SonicEngine.getInstance().createSession(pageUrl, sessionConfigBuilder.build())
        sonicSession?.apply {
            sonicClient = SonicSessionClientImpl()
            bindClient(sonicClient)
            // The bridge is exposed to page scripts as "sonic" and holds the new client.
            getWebView().addJavascriptInterface(
                SonicJavaScriptInterface(
                    sonicClient,
                    System.currentTimeMillis(), -1
                ), "sonic"
            )
        }
    }

    private class SonicWebConnection(
        context: Context,
        session: SonicSession?,
        intent: Intent?
    ) :
        SonicSessionConnection(session, intent) {
        /**
         * Keeps the context without holding it strongly.
         */
        private val contextRef = WeakReference(context)
        override fun disconnect() {
            // Close errors are ignored so that disconnect never throws.
            if (responseStream != null) {
                try {
                    responseStream.close()
                } catch (ignore: IOException) {
                }
            }
        }

        /**
         * Always reports no headers, a status of 200 and an empty value for any header key,
         * whatever the response holds.
         */
        override fun getResponseHeaderFields(): Map<String, List<String>> {
            return HashMap(0)
        }

        override fun getResponseCode(): Int {
            return 200
        }

        override fun getResponseHeaderField(key: String): String {
            return ""
        }

    }

    private class EmptyCacheInterceptor() : SonicCacheInterceptor(null) {
        override fun getCacheData(session: SonicSession?): String {
            return ""
        }
    }

    companion object {
        const val LOG_TAG = "RSonicWebView"
    }
}
