package com.zj.browse.act

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.zj.browse.view.CusWebView
import com.zj.webkit.nimbus.web.WebViewService
import org.json.JSONObject

/**
 * The web container that WebViewLoader opens: a CusWebView filling the screen. It tells the app
 * when it is created, loads the url the app then sends, hands the page its injected "ns" values and
 * the answers to its calls (through the page's webkit_callback function), and closes on "on_exit".
 */
open class CCPortraitWebActivity : FragmentActivity() {

    protected var webView: CusWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = CusWebView(this)
        webView = web
        setContentView(web, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        WebViewService.setCommendListener { event, fromTag, toTag, content -> onCommand(event, fromTag, toTag, content) }
        WebViewService.postToClient("on_create", 0, 0, null)
    }

    protected open fun onCommand(event: String?, fromTag: Int, toTag: Int, content: String?) {
        val web = webView ?: return
        when {
            event == null -> return
            fromTag == LOAD_URL -> web.loadUrl(event)
            event == "injection" -> web.evaluateJavascript(injectionScript(content), null)
            event == "on_exit" -> finish()
            else -> web.evaluateJavascript("javascript:window.webkit_callback && webkit_callback(${JSONObject.quote(event)}, $toTag, ${JSONObject.quote(content ?: "")})", null)
        }
    }

    override fun onDestroy() {
        WebViewService.setCommendListener(null)
        WebViewService.postToClient("on_destroy", LEAVE, 0, null)
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        const val LOAD_URL = 9963921
        const val LEAVE = 9998610

        /**
         * The injected values come as "{ns.a='x', ns.b={...}}"; each becomes an assignment on
         * window.ns.
         */
        fun injectionScript(content: String?): String {
            val body = content?.trim()?.removePrefix("{")?.removeSuffix("}") ?: ""
            val sets = body.split(Regex(", (?=ns\\.)")).filter { it.startsWith("ns.") }.joinToString(";") { "window.$it" }
            return "javascript:window.ns = window.ns || {};$sets"
        }
    }
}
