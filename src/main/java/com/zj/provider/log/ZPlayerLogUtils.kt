/*
 * Acts as the player's event listener and turns player events into file names for log output.
 * onLog and onError overwrite curModuleName, and the fileName lambda reads it each time it runs,
 * so the file used depends on the latest event. use registers a new instance with ZPlayerLogs.
 */
package com.zj.provider.log

import android.content.Context
import android.util.Log
import com.zj.log.LogCollectionUtils
import com.zj.player.logs.VideoEventListener
import com.zj.player.logs.ZPlayerLogs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ZPlayerLogUtils(context: Context) : VideoEventListener() {

    /**
     * Stays empty until the first onLog or onError call sets it.
     */
    private var curModuleName = ""
    val log = object : LogCollectionUtils.Config() {
        private val local = Locale.CHINESE

        override val fileName: () -> String get() = { curModuleName }
        override val subPath: () -> String
            get() = {
                val format = SimpleDateFormat("MM-dd HH:mm", local)
                format.format(Date())
            }
    }

    init {
        // Passing the application context keeps the collector from holding an Activity.
        log.init(context.applicationContext, "home-feed", false, {
            true
        }, 3 * 86400 * 1000)
    }

    override fun onError(e: Exception) {
        curModuleName = "error"
        // Writes to Logcat only and uses "NONE" when the exception has no message.
        Log.e("-----> error!", e.message ?: "NONE")
    }

    override fun onLog(
        s: String,
        curPath: String,
        accessKey: String,
        modeName: String,
        params: Map<String, Any>?
    ) {
        // Only the mode name is kept here; the other arguments are ignored.
        curModuleName = modeName
    }


    companion object {
        fun use(context: Context) {
            ZPlayerLogs.setVideoEventListener(ZPlayerLogUtils(context.applicationContext))
        }
    }
}
