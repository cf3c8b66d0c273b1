/*
 * Sets up a given com.tencent.smtt.sdk WebView to run a game page. It turns on JavaScript, file
 * access and DOM, database and app caching, keeps the page at normal layout with zoom off, and
 * clears session cookies. It then loads the game URL. Each time a page finishes loading, it
 * measures the view and runs a JavaScript string passed in by the caller.
 */
package com.ixrazo.challengecenter.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 *  function: 通用WebView
 */
class GameWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr) {

    @SuppressLint("JavascriptInterface")
    fun setWebView(webview: WebView, context: Context, jsInjectStr: String, gameUrl: String) {
        webview.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            //缩放设置
            builtInZoomControls = false //设置内置的变焦控制
            displayZoomControls = false //设置隐藏默认的缩放控件
            setSupportZoom(false) //设置不支持缩放
            useWideViewPort = false //不启用宽视口
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL //普通布局
            loadWithOverviewMode = true // 缩放至屏幕的大小 overview双击恢复模式
        }

        // Registers this GameWebView, not the webview argument, as the page-side object named
        // webkit.
        webview.addJavascriptInterface(this, "webkit")
        CookieSyncManager.createInstance(context)
        CookieSyncManager.getInstance().startSync()
        // Session cookies from earlier loads are dropped before the game URL loads, while
        // persistent cookies stay.
        CookieManager.getInstance().removeSessionCookie()
        // 开启缓存
        webview.settings.cacheMode = WebSettings.LOAD_DEFAULT // 设置缓存模式
        // 开启 DOM storage API 功能
        webview.settings.domStorageEnabled = true
        // 开启 database storage API 功能
        webview.settings.databaseEnabled = true
        // 要访问的网址
        val mUrl: String = gameUrl
        //拿到 WebView 的缓存目录
        val cacheDirPath = context.filesDir.absolutePath + "/webcache"
        // The database and the application cache share the same filesDir/webcache directory built
        // above.
        webview.settings.apply {
            // 设置数据库缓存路径
            databasePath = cacheDirPath
            // 设置  Application Caches 缓存目录
            setAppCachePath(cacheDirPath)
            // 开启 Application Caches 功能
            setAppCacheEnabled(true)
        }
        // The client is installed before loadUrl so that the first page's finish event is caught
        // too.
        webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                val width = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED)
                val height = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED)
                // UNSPECIFIED specs with size 0 let the view measure itself to the size its
                // content asks for, with no parent limit.
                webview.measure(width,height)
                // The script runs after every page finish, including later navigations, and its
                // result is thrown away because no callback is given.
                view.evaluateJavascript(jsInjectStr, null)
            }
        }
        webview.loadUrl(mUrl)
    }

}
