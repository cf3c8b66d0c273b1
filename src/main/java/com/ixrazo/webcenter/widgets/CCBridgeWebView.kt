package com.ixrazo.webcenter.widgets

import android.content.Context
import android.util.AttributeSet
import com.github.lzyzsd.jsbridge.BridgeWebView

/**
 * The web centre's page view for pages that call the app through the JS bridge
 * (registerHandler); [setWebView] turns on DOM storage and loads the page.
 */
class CCBridgeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BridgeWebView(context, attrs) {

    fun setWebView(url: String) {
        settings.domStorageEnabled = true
        loadUrl(url)
    }
}
