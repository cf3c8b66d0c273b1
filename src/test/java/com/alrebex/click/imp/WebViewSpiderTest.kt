package com.alrebex.click.imp

import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebViewSpiderTest {

    private val calls = mutableListOf<String>()

    private fun start(jumpableUrl: String? = null): WebView {
        val spider = WebViewSpider(RuntimeEnvironment.getApplication())
        spider.startLoading(RuntimeEnvironment.getApplication(), "http://127.0.0.1/click", null, object : WebViewSpider.OverrideUrlListener {
            override fun shouldOverrideStartedUrlLoading(url: String?) = url == jumpableUrl
            override fun shouldOverrideUrlLoading(url: String?) = url == jumpableUrl
            override fun shouldOverrideFinishedUrlLoading(url: String?) = false
            override fun onTimeout(lastUrl: String?, isLongTimeout: Boolean, htmlInfo: String?) { calls += "timeout $isLongTimeout" }
            override fun onError(errorCode: Int, targetUrl: String?, message: String?, htmlInfo: String?) { calls += "error $errorCode $targetUrl" }
        }, null)
        return WebViewSpider::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(spider) as WebView
    }

    @Test
    fun `a page that fails to load is reported as an error only`() {
        val webView = start()

        shadowOf(webView).webViewClient.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "not resolved", "http://127.0.0.1/click")

        assertEquals(listOf("error -2 http://127.0.0.1/click"), calls)
    }

    @Test
    fun `a jumpable link is left to the listener with no timeout after it`() {
        val webView = start("intent://app")

        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "intent://app")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))

        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun `a link taken at page start stops the page timer`() {
        val webView = start("intent://app")
        val client = shadowOf(webView).webViewClient

        client.onPageStarted(webView, "http://127.0.0.1/click", null)
        client.onPageStarted(webView, "intent://app", null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))

        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun `a page that settles without navigating ends as a short timeout`() {
        val webView = start()

        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertEquals(listOf("timeout false"), calls)
    }
}
