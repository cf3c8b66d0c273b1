package com.zj.webkit.nimbus.client

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.zj.webkit.nimbus.web.WebViewService

/**
 * The app's side of the link to the web container: it opens the container, hears the commands the
 * page sends, and posts commands and answers back to the page. Everything is delivered on the main
 * thread.
 */
object ClientService {

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = LinkedHashMap<String, (event: String?, fromTag: Int, toTag: Int, msAny: String?) -> Int>()
    private var logIn: ((String) -> Unit)? = null

    fun setLogIn(enable: Boolean, log: (String) -> Unit) {
        logIn = if (enable) log else null
    }

    /**
     * Opens the container activity [target]; the result tells whether it could be started.
     */
    fun startServer(act: Activity, target: String, result: (Boolean) -> Unit) {
        val success = try {
            act.startActivity(Intent().setClassName(act, target))
            true
        } catch (e: Exception) {
            logIn?.invoke("start web container $target failed: ${e.message}")
            false
        }
        result(success)
    }

    fun addCommendListener(tag: String, listener: (event: String?, fromTag: Int, toTag: Int, msAny: String?) -> Int) {
        listeners[tag] = listener
    }

    fun removeCommendListener(tag: String) {
        listeners.remove(tag)
    }

    fun postToWebService(event: String?, fromTag: Int = 0, toTag: Int = 0, content: String? = null) {
        logIn?.invoke("to web: $event $fromTag $toTag $content")
        WebViewService.dispatch(event, fromTag, toTag, content)
    }

    /**
     * A command from the page, handed to every listener.
     */
    internal fun dispatch(event: String?, fromTag: Int, toTag: Int, content: String?) {
        handler.post {
            logIn?.invoke("from web: $event $fromTag $toTag $content")
            listeners.values.toList().forEach { it(event, fromTag, toTag, content) }
        }
    }
}
