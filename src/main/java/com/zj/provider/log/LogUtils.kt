/*
 * Sets up one shared log collector for the whole app and lets callers append text entries to it
 * through print, after initLogs has set it up under a "logs" directory.
 */
package com.zj.provider.log

import android.content.Context
import com.zj.log.LogCollectionUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogUtils {

    val log = object : LogCollectionUtils.Config() {
        private val local = Locale.CHINESE

        override val fileName: () -> String get() = { "app_logs" }
        // The lambda builds a new formatter on each call, so the subfolder name follows the
        // current time and changes from minute to minute.
        override val subPath: () -> String
            get() = {
                val format = SimpleDateFormat("MM-dd HH:mm", local)
                format.format(Date())
            }
    }

    fun initLogs(context: Context) {
        log.init(context, "logs", true, {
            true
        }, 60 * 86400)
    }

    fun print(s: String) {
        // Each entry begins with a newline and an arrow, so entries stay apart inside the file.
        log.writeToFile("\n---> $s", true)
    }

}
