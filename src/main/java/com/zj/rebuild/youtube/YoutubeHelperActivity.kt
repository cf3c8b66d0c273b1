/*
 * Opens a help web page in an in-app WebView, with the app's system locale as a lang query
 * parameter, and shows a thin progress bar across its top while it loads. initData configures and
 * loads the view, and the close button finishes the activity.
 */
package com.zj.rebuild.youtube

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R
import com.zj.views.ut.DPUtils

class YoutubeHelperActivity : RBaseActivity() {


    /**
     * Inflated without a parent so that setWebView can add it into the WebView at full width and
     * 2dp height.
     */
    private val loadingProgress by lazy {
        LayoutInflater.from(this)
            .inflate(R.layout.webview_loading_layout, null) as ProgressBar
    }

    override fun getContentId(): Int = R.layout.activity_youtube_helper
    override fun initData() {
        setWebView()
    }

    override fun initListener() {
        findViewById<AppCompatImageView>(R.id.mHelpClose)?.setOnClickListener {
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun setWebView() {
        findViewById<WebView>(R.id.mHelpView).apply {
            addView(loadingProgress, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPUtils.dp2px(2f)))
            settings.javaScriptEnabled = true
            // Blocks plain-HTTP resources when the page is served over HTTPS.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            // Together with clearCache(true) and clearHistory below, this makes each open fetch
            // the page from the network instead of any cache.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.setSupportZoom(false)
            settings.displayZoomControls = false         //隐藏原生的缩放控件
            settings.builtInZoomControls = false
            settings.useWideViewPort = false
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
            settings.loadWithOverviewMode = true         //缩放至屏幕的大小
            // A plain WebViewClient keeps link navigation inside this WebView rather than handing
            // it to an external app.
            webViewClient = WebViewClient()
            clearCache(true)
            clearHistory()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // 100 means loading has finished, so the bar is hidden. Any lower value shows
                    // the bar again if it was hidden and moves it; for example, 40 sets progress
                    // to 40.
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

            // The base address comes from ElvaRixConstant and the locale from
            // RequestHeaderInfoUtils, and both are read when the page loads.
            loadUrl("${ElvaRixConstant.getH5UrlAddress}/helper?lang=${RequestHeaderInfoUtils.appSystemLocale}")
        }
    }
}
