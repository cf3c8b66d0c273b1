/*
 * Filters one parsed log record into the pending list. Records without an "android" section, or
 * older than seven days, have their file deleted. Reported keys are stripped from both sections.
 * The "native" section is queued only if it holds a value that the android section lacks or holds
 * differently.
 */
package telemetry

import android.content.Context
import android.util.Log
import java.io.File
import org.json.JSONException
import org.json.JSONObject

class LogBuffer(val context: Context) {
    val pending: MutableList<JSONObject> = mutableListOf()

    @Throws(JSONException::class)
    fun parseAndQueueLog(
        json: JSONObject,
        logFile: File,
        reportedKeys: List<String>
    ) {
        val android = json.optJSONObject("android") ?: return deleteFile(logFile)

        // expired after 7 days? delete it
        if (System.currentTimeMillis() - android.optLong("ts") > 7 * 24 * 60 * 60 * 1000L) {
            return deleteFile(logFile)
        }
        // Without a native section, the file is kept and nothing is queued.
        val native = json.optJSONObject("native") ?: return
        // remove reported keys
        reportedKeys.forEach {
            android.remove(it)
            native.remove(it)
        }

        var empty = true
        native.keys().forEach {
            val value = native[it]
            val skip: Boolean
            if (value is String) {
                // An empty string or a 0 never counts. For example, native "a" against android "a"
                // is skipped, while native "a" with no android value counts.
                skip = if (value.isNotEmpty()) (android.opt(it) == value) else true
            } else if (value is Int) {
                skip = if (value != 0) (android.opt(it) == value) else true
            } else {
                // Every other value type is treated as skipped.
                skip = true
            }
            if (!skip) {
                empty = false
                // This only ends the lambda for this key. Later keys are still checked but cannot
                // reset empty.
                return@forEach
            }
        }
        // The android section is queued whenever the record is not expired.
        pending.add(android)
        if (!empty) {
            pending.add(native)
        }
        Log.d("DortavikTAG", "finish handle $logFile")
    }

    fun deleteFile(file: File) {
        try {
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
