/*
 * Runs after the logs are handled. It empties the log directory through LogBuffer.deleteFile. It
 * then stores the current time in the external last-send-time file when permission allows, and in
 * the "dortavik" private preferences under "last_send_time".
 */
package telemetry

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.device.FileStorage
import java.io.File

/**
 * Deletes the handled log files and records the last send time.
 */
class LogFlushTask(
    private val logDir: File,
    private val store: LogBuffer
) : () -> Unit {
    override fun invoke() {
        // listFiles returns null when logDir is missing or not a directory, and then nothing is
        // deleted.
        logDir.listFiles()?.forEach {
            store.deleteFile(it)
        }
        store.context.let {
            // One timestamp is taken so that both stores get the same value.
            val currentTimeMillis = System.currentTimeMillis()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || it.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                val lastSetTimePath = FileStorage.getLastSendTimePath(it)
                // getLastSendTimePath can still return null when no external directory is
                // available.
                if (lastSetTimePath != null) {
                    val file = File(lastSetTimePath)
                    FileStorage.writeFile(file, currentTimeMillis.toString())
                }
            }
            val sp = try {
                it.getSharedPreferences("dortavik", Context.MODE_PRIVATE)
            } catch (e: Throwable) {
                // If the preferences cannot be opened, the task ends. By then the deletions and
                // the file write have already happened.
                return
            }
            try {
                // apply writes in the background. Any failure here is ignored.
                sp.edit().putLong("last_send_time", currentTimeMillis).apply()
            } catch (e: Throwable) {
            }
        }
    }
}
