/*
 * A CCWebView that appends the app version name to its user agent, supplies a CusWebJsIn bridge
 * built on the hosting FragmentActivity, and posts an on_page_finished event to clients when a
 * page ends. It intercepts market and intent links, rewrites them to https URLs and opens them in
 * another activity, then finishes the host; if that fails, it loads the URL in this view. Other
 * schemes are left to the WebView.
 */
package com.zj.browse.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.zj.browse.proctol.CusWebJsIn
import com.zj.webkit.CCWebView
import com.zj.webkit.nimbus.web.WebViewService
import com.zj.webkit.proctol.WebErrorType

class CusWebView @JvmOverloads constructor(c: Context, attrs: AttributeSet? = null, def: Int = 0) :

    CCWebView<CusWebJsIn>(c, attrs, def) {

    init {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val versionName = packageInfo.versionName
            // The token is appended, so the default agent stays first; a failed package lookup
            // leaves the agent unchanged.
            settings.userAgentString = "${settings.userAgentString} ElvaRix/$versionName"
            Log.d("UserAgentString", settings.userAgentString)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The cast requires a FragmentActivity context; any other context throws when the view is
     * constructed.
     */
    private val webJI = CusWebJsIn(c as FragmentActivity)


    override val javaScriptClient: CusWebJsIn
        get() = webJI

    override fun onError(type: WebErrorType) {
        super.onError(type)
        Log.e("WebViewLoader :", "onError !!!  case : $type")
    }

    /**
     * Notify a page is finished loading and tell the clients about it.
     *
     * @param view A WebView that is initiating a callback.
     * @param url An url that points to a page just finished loading.
     */
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
       WebViewService.postToClient("on_page_finished",0,0,null)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request?.url == null) {
            return false
        }
        var data: Uri? = request.url
        var ret = false
        when (data!!.scheme) {
            "market" -> {
                // open the Play Store link, fall back to loading it in this view
                val url = "https://play.google.com/store/apps/" + data.host + "?" + data.query
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                try {
                    intent.setPackage("com.android.vending")
                    val cxt = view?.context as Activity
                    cxt.startActivity(intent)
                    cxt.finish()
                } catch (e: Exception) {
                    postDelayed({
                        loadUrl(url)
                    }, 100)
                }
                ret = true
            }
            "intent" -> {
                val url = "https://" + data.host + (data.encodedPath ?: "") + (data.encodedQuery?.let { "?$it" } ?: "")
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                try {
                    val cxt = view?.context as Activity
                    cxt.startActivity(intent)
                    cxt.finish()
                } catch (e: Exception) {
                    view?.loadUrl(url)
                }

                ret = true
            }
        }
        // True only for the two handled schemes; false lets the WebView load the URL itself.
        return ret
    }

    override val webDebugEnable: Boolean
        get() = false
}
