/*
 * Loads a withdrawal web page into a WebView and reuses a help-screen layout whose status bar
 * placeholder, hint text and close button it hides. initData first configures the WebView and then
 * hides those views. The WebView gets a thin progress bar that onProgressChanged updates. The page
 * address is a base H5 address with the app locale passed as a lang parameter.
 */
package com.zj.rebuild.auth.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R
import com.zj.views.ut.DPUtils

class CashInfoActivity : RBaseActivity() {
    /**
     * Lazy, so inflation waits until setWebView first uses it with the activity as context; it is
     * inflated without a parent, and its size is set when it is added.
     */
    private val loadingProgress by lazy {
        LayoutInflater.from(this).inflate(R.layout.webview_loading_layout, null) as ProgressBar
    }

    override fun getContentId(): Int {
        return R.layout.activity_youtube_helper
    }

    override fun initData() {
        setWebView()
        findViewById<View>(R.id.mYoutubeHelpStatusBar)?.visibility = View.GONE
        findViewById<TextView>(R.id.mYoutubeTagHintTxt)?.visibility = View.GONE
        findViewById<ImageView>(R.id.mHelpClose)?.visibility = View.GONE
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.mHelpClose)?.setOnClickListener {
            finish()
        }
    }


    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    fun setWebView() {
        // Added inside the WebView at full width and 2dp high, so it sits as a strip across the
        // top of the page.
        findViewById<WebView>(R.id.mHelpView).addView(loadingProgress, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPUtils.dp2px(2f)))
        findViewById<WebView>(R.id.mHelpView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.mHelpView).settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        findViewById<WebView>(R.id.mHelpView).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.mHelpView).settings.allowFileAccess = true
        // No-cache loading, together with clearing the cache and history below, makes each open
        // fetch the page afresh.
        findViewById<WebView>(R.id.mHelpView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        findViewById<WebView>(R.id.mHelpView).settings.setSupportZoom(false) //不支持缩放
        findViewById<WebView>(R.id.mHelpView).settings.displayZoomControls = false
        findViewById<WebView>(R.id.mHelpView).settings.builtInZoomControls = false
        findViewById<WebView>(R.id.mHelpView).settings.useWideViewPort = false
        findViewById<WebView>(R.id.mHelpView).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        findViewById<WebView>(R.id.mHelpView).settings.setLoadWithOverviewMode(true) // 设置WebView是否以概览模式加载页面，即按宽度缩小内容以适应屏幕
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        findViewById<WebView>(R.id.mHelpView).webViewClient = WebViewClient()
        findViewById<WebView>(R.id.mHelpView).clearCache(true) //清除cache
        findViewById<WebView>(R.id.mHelpView).clearHistory() //清除history
        findViewById<WebView>(R.id.mHelpView).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar is hidden. Any lower value shows it again and sets the progress:
                // a reload reporting 10 after a finished load makes it visible at 10.
                if (newProgress == 100) {
                    loadingProgress.visibility = View.INVISIBLE
                } else {
                    if (loadingProgress.visibility == View.INVISIBLE) {
                        loadingProgress.visibility = View.VISIBLE
                    }
                    loadingProgress.progress = newProgress
                }
            }
        }
        // The lang parameter sits after the '#' fragment, so the page's own routing reads it and
        // it is not sent to the server with the request.
        findViewById<WebView>(R.id.mHelpView).loadUrl(
            ElvaRixConstant.getH5UrlAddress + "/im_middleware/#/withdrawal?lang=" + RequestHeaderInfoUtils.getAppSystemLocale()
        )

    }
}
