package com.zj.webkit.nimbus.web

import android.os.Handler
import android.os.Looper
import com.zj.webkit.nimbus.client.ClientService

/**
 * The web container's side of the link: it posts the page's commands to the app and hands the
 * app's commands and answers to the container. Everything is delivered on the main thread.
 */
object WebViewService {

    private val handler = Handler(Looper.getMainLooper())
    private var listener: ((event: String?, fromTag: Int, toTag: Int, content: String?) -> Unit)? = null

    fun setCommendListener(l: ((event: String?, fromTag: Int, toTag: Int, content: String?) -> Unit)?) {
        listener = l
    }

    fun postToClient(event: String?, fromTag: Int, toTag: Int, content: String?) {
        ClientService.dispatch(event, fromTag, toTag, content)
    }

    internal fun dispatch(event: String?, fromTag: Int, toTag: Int, content: String?) {
        handler.post { listener?.invoke(event, fromTag, toTag, content) }
    }
}
