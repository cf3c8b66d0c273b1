package com.alrebex.tools

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

/**
 * Opens an ad's or task's click url: a store link in the Play Store app, an "intent:" url as the
 * intent it names (as a browser would: browsable, with no component or selector), any other url in
 * the app that handles it (the browser for web pages).
 */
object UrlJumper {

    interface JumpCallback {
        fun onStart()
        fun onFailed(error: String)
        fun onSucceed()
    }

    private const val PLAY_STORE = "com.android.vending"

    /** A web page (not a tracking link to follow): an http(s) url of an .htm(l) page. */
    @JvmStatic
    fun isH5Url(url: String?): Boolean {
        val path = url?.let { Uri.parse(it).path } ?: return false
        return isWebUrl(url) && (path.endsWith(".html") || path.endsWith(".htm"))
    }

    /** A url that needs no resolving: a store link or an app's own scheme. */
    @JvmStatic
    fun isDirectJumpUrl(url: String?): Boolean = isStoreUrl(url) || isAppScheme(url)

    /** A url of a scheme other than http(s), handled by an app. */
    @JvmStatic
    fun isAppScheme(url: String?): Boolean {
        val scheme = url?.let { Uri.parse(it).scheme } ?: return false
        return !scheme.equals("http", true) && !scheme.equals("https", true)
    }

    @JvmStatic
    fun isIntentScheme(url: String?): Boolean = url?.startsWith("intent:", true) == true

    @JvmStatic
    fun jump(context: Context, url: String?) = jump(context, url, null)

    @JvmStatic
    fun jump(context: Context, url: String?, callback: JumpCallback?) {
        callback?.onStart()
        if (TextUtils.isEmpty(url)) {
            callback?.onFailed("empty url")
        } else if (tryJump(context, url!!)) {
            callback?.onSucceed()
        } else {
            callback?.onFailed("no app opens $url")
        }
    }

    /** Opens [url]; false when no app can open it. */
    @JvmStatic
    fun tryJump(context: Context, url: String): Boolean = try {
        val intent = if (isIntentScheme(url)) {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME).addCategory(Intent.CATEGORY_BROWSABLE)
                .apply { component = null; selector = null }
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                if (isStoreUrl(url) && isInstalled(context, PLAY_STORE)) setPackage(PLAY_STORE)
            }
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: Exception) {
        false
    }

    private fun isWebUrl(url: String) = url.startsWith("http://", true) || url.startsWith("https://", true)

    private fun isStoreUrl(url: String?): Boolean = url != null &&
        (url.startsWith("market://", true) || Uri.parse(url).host == "play.google.com")

    private fun isInstalled(context: Context, packageName: String) = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }
}
