/*
 * Opens the agreement web page in the helper layout's WebView, with a 2 dp progress bar along the
 * top of the view. initData runs the WebView setup, which also starts the load, and then hides the
 * status bar, hint text and close button. The Chrome client shows and updates the bar while the
 * page loads and hides it once progress reaches 100.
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
import android.widget.ProgressBar

import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R
import com.zj.views.ut.DPUtils
import kotlinx.android.synthetic.main.activity_youtube_helper.*

class VerifiInfoActivity:RBaseActivity() {

    /**
     * 网页加载进度条，叠加在 WebView 顶部
     */
    private val loadingProgress: ProgressBar by lazy {
        // Inflated with no parent, so the width and height passed to addView in setWebView are the
        // ones it uses.
        LayoutInflater.from(this)
            .inflate(R.layout.webview_loading_layout, null) as ProgressBar
    }


    override fun getContentId(): Int {
        return R.layout.activity_youtube_helper
    }

    override fun initData() {
        setWebView()
        mYoutubeHelpStatusBar?.visibility = View.GONE
        mYoutubeTagHintTxt?.visibility = View.GONE
        mHelpClose?.visibility = View.GONE
    }

    override fun initListener() {
        mHelpClose?.setOnClickListener {
            finish()
        }
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    fun setWebView(){
        // The bar becomes a child of the WebView, so it is drawn over the page content rather than
        // taking layout space.
        mHelpView.addView(
            loadingProgress,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPUtils.dp2px(2f))
        )
        mHelpView.settings.javaScriptEnabled = true
        mHelpView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        mHelpView.settings.domStorageEnabled = true
        mHelpView.settings.allowFileAccess = true
        mHelpView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        mHelpView.settings.setSupportZoom(false)
        mHelpView.settings.displayZoomControls = false
        mHelpView.settings.builtInZoomControls = false
        mHelpView.settings.useWideViewPort = false
        mHelpView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        mHelpView.settings.loadWithOverviewMode = true
        // Setting any WebViewClient makes links open in this WebView rather than in an external
        // browser.
        mHelpView.webViewClient = WebViewClient()
        mHelpView.clearCache(true)
        mHelpView.clearHistory()
        mHelpView.webChromeClient = object :WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Made invisible rather than gone, because the else branch only reshows the bar
                // when it is INVISIBLE. Example: after 100, a new page reporting 30 shows it again
                // at 30.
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
        // Everything after '#' is the fragment, including the lang query, so the page's
        // client-side router reads it and the server does not.
        mHelpView.loadUrl(ElvaRixConstant.getH5UrlAddress + "/im_middleware/#/agreement" + "?lang=" + RequestHeaderInfoUtils.getAppSystemLocale())
    }



}
