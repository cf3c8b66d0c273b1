package com.alrebex.click.imp

import android.webkit.WebView
import android.webkit.WebViewClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewSpiderTest {

    @Test
    fun `a page that fails to load is reported as an error only`() {
        val calls = mutableListOf<String>()
        val spider = WebViewSpider(RuntimeEnvironment.getApplication())
        spider.startLoading(RuntimeEnvironment.getApplication(), "http://127.0.0.1/click", null, object : WebViewSpider.OverrideUrlListener {
            override fun shouldOverrideStartedUrlLoading(url: String?) = false
            override fun shouldOverrideUrlLoading(url: String?) = false
            override fun shouldOverrideFinishedUrlLoading(url: String?) = false
            override fun onTimeout(lastUrl: String?, isLongTimeout: Boolean, htmlInfo: String?) { calls += "timeout" }
            override fun onError(errorCode: Int, targetUrl: String?, message: String?, htmlInfo: String?) { calls += "error $errorCode $targetUrl" }
        }, null)
        val webView = WebViewSpider::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(spider) as WebView

        shadowOf(webView).webViewClient.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "not resolved", "http://127.0.0.1/click")

        assertEquals(listOf("error -2 http://127.0.0.1/click"), calls)
    }
}
