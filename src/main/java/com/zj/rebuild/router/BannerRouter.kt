/*
 * Opens the destination of a tapped banner. link first records a click event with the banner's
 * jump URL. It then parses that URL and branches on the lowercased scheme, and for "elvarix" also
 * on the host. The branches open an in-app web page, start an activity by class name, show a
 * browser chooser, or launch the URI as-is. Every exception is caught and ignored, so a malformed
 * link does nothing.
 */
package com.zj.rebuild.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.browse.WebViewLoader
import com.zj.browse.proctol.MultiWebIn
import com.zj.provider.service.common.bean.BannerConfigBean
import java.util.Locale

object BannerRouter {

    fun link(
        context: Context, bean: BannerConfigBean?, pageTitle: String, webViewLoaderTarget: MultiWebIn? = null
    ) {
        // The event is logged before any parsing, so unusable links are recorded too. A null bean
        // logs an empty URL.
        SensorUtils.addElementClickEvent("banner", pageTitle, null, null, null, null, bean?.jumpUrl ?: "")

        try {
            // Uri.parse throws on a null string. When jumpUrl is null, that exception ends in the
            // catch below.
            val uri = Uri.parse(bean?.jumpUrl)
            if (uri == null || uri.scheme == null) return

            val scheme = uri.scheme!!.lowercase(Locale.ENGLISH)

            when (scheme) {
                "elvarix" -> {
                    when (uri.host?.lowercase(Locale.ENGLISH)) {
                        "webapp" -> {
                            // The page can only be opened inside a given MultiWebIn, so nothing
                            // happens without one.
                            if(webViewLoaderTarget == null) return
                            val webUrl = uri.toString().split("?")[1].split("=")[1]

                            WebViewLoader.portrait(webViewLoaderTarget).url(webUrl).buildInjection("simple").apiHost(bean?.apiHost ?: "")
                                .token(LoginUtils.getToken())
                                .build()
                                .openService()
                        }

                        "game-center" -> {
                            // The activity is named by a string, so renaming that class does not
                            // cause a compile error here.
                            context.startAct("com.ixrazo.elvarix.rebuild.act.GameActivity")
                        }

                        "webview" -> {
                            val webUrl = uri.toString().split("?")[1].split("=")[1]
                            if(webViewLoaderTarget == null) return
                            WebViewLoader.portrait(webViewLoaderTarget).url(webUrl).openService()
                        }
                    }
                }

                "external" -> {
                    // The query value is opened with ACTION_VIEW through a chooser, letting the
                    // user pick the app.
                    val it = Intent()
                    it.action = Intent.ACTION_VIEW
                    val webUrl = uri.toString().split("?")[1].split("=")[1]
                    it.data = Uri.parse(webUrl)

                    context.startActivity(
                        Intent.createChooser(
                            it, "select browser"
                        )
                    )
                }

                "market" -> {
                    val it = Intent()
                    it.action = Intent.ACTION_VIEW
                    // The full "market" URI is passed on unchanged, with no query parsing.
                    it.data = uri
                    context.startActivity(it)
                }
            }
        } catch (ignore: Throwable) {
        }
    }
}
