/*
 * Shows a web page whose address arrives in the launching intent under JumpFieldConstant.WEBPATH.
 * initView reads the address, and initData loads it into the CCWebView and installs a chrome
 * client that copies page titles into the toolbar. Back presses step through the web history
 * before leaving the screen.
 */
package com.ixrazo.webcenter.ui.activity

import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.webcenter.R
import com.ixrazo.webcenter.widgets.CCWebView

/**
 * 通用webview页面
 */
class WebActivity : BaseActivity() {

    private var url = ""

    override fun setContent(): Any? = R.layout.web_activity_layout

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        url = intent.getStringExtra(JumpFieldConstant.WEBPATH) ?: ""
    }

    override fun initData() {
        // An absent or empty address loads nothing and installs no title handler, so the toolbar
        // is left unchanged.
        if (url != "") {
            findViewById<CCWebView>(R.id.mWebViewH5Show).setWebView(this, url)
            findViewById<CCWebView>(R.id.mWebViewH5Show).webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // A null or empty page title falls back to the R.string.ElvaRix text.
                    if (title != null && title.isNotEmpty())
                        setToolbar(title, true)
                    else
                        setToolbar(getString(R.string.ElvaRix), true)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<CCWebView>(R.id.mWebViewH5Show).canGoBack()) {//点击返回按钮,返回上一级
            findViewById<CCWebView>(R.id.mWebViewH5Show).goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
