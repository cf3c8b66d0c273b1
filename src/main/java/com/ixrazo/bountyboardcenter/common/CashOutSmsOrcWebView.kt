package com.ixrazo.bountyboardcenter.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view that shows the cash-out SMS verification page over the wallet and the mobile
 * top-up screens; the page answers through the JavaScript interface that the screen adds.
 */
@SuppressLint("SetJavaScriptEnabled")
class CashOutSmsOrcWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
    }
}
