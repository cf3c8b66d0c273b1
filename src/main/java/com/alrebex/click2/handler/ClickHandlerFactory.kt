package com.alrebex.click2.handler

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.alrebex.AppLifecycleManager
import com.alrebex.click2.ClickHandlerException
import com.alrebex.click2.bean.ClickableBean
import com.alrebex.click2.listener.AdInteractionListener
import com.alrebex.click2.listener.ClickJumpCallback

/**
 * Picks the handler of a click's jump type: 1 the deep link (ClickHandlerException when it has
 * none or no app opens it, so the default handler opens the click url), any other the click url.
 */
internal class ClickHandlerFactory(
    private val unitId: String,
    private val callback: ClickJumpCallback?,
    private val listener: AdInteractionListener?
) {

    fun getHandler(jumpType: Int): Handler = if (jumpType == 1) DeepLinkHandler() else defaultHandler()

    fun defaultHandler(): Handler = Handler()

    open inner class Handler {

        open fun target(bean: ClickableBean): String = bean.adInfo?.clickUrl ?: ""

        fun handle(bean: ClickableBean, needToJump: Boolean = true) {
            if (!needToJump) return doClick(bean)
            val url = target(bean)
            val result = ClickableBean.JumpResult(url, -9999, "", false)
            try {
                val context = AppLifecycleManager.getInstance().context
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                result.lastHttpCode = 200
                callback?.onClickJumpSuccess(bean, result)
                callback?.onJump2TargetSuccess(bean, result)
            } catch (e: ActivityNotFoundException) {
                if (this is DeepLinkHandler) throw ClickHandlerException("No activity opens $url")
                result.errorMessage = e.message ?: "No activity opens $url"
                callback?.onClickJumpFailure(bean, result)
                callback?.onJump2TargetFailure(bean, result)
            }
        }

        /** Reports the click without leaving the app. */
        fun doClick(bean: ClickableBean) {
            callback?.onClickJumpSuccess(bean, ClickableBean.JumpResult(target(bean), 200, "", false))
        }
    }

    inner class DeepLinkHandler : Handler() {
        override fun target(bean: ClickableBean): String =
            bean.adInfo?.deepLink?.takeIf { it.isNotEmpty() } ?: throw ClickHandlerException("Unit $unitId has no deep link")
    }
}
