/*
 * Builds paths under a "dortavik" folder for daily log files and for a last-send-time record, and
 * reads and writes whole files under file locks. The storage root depends on the API level and the
 * write-storage permission. readFile takes a shared lock and writeFile takes an exclusive one, so
 * a read and a write of the same file do not overlap.
 */
package app.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileLock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object FileStorage {
    fun getLogDir(context: Context): String {
        // Before API 23 the permission is granted at install, so the check only applies on M and
        // later. Without it, logs go to app-private storage.
        val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            context.filesDir
        } else {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) else Environment.getExternalStorageDirectory()) ?: context.filesDir
        }
        return path.absolutePath + File.separator + "dortavik" + File.separator + "logs"
    }

    fun getLogFilePath(context: Context, time: Long): String {
        // Names one file per day in the default locale and time zone, so every time within the
        // same local day maps to the same file.
        return getLogDir(context) + File.separator + SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time)) + ".log"
    }

    /**
     * Unlike getLogDir, this returns null instead of falling back to private storage when the
     * permission is missing.
     */
    fun getLastSendTimePath(context: Context): String? {
        val dir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            null
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) else Environment.getExternalStorageDirectory()
        }
        return if (dir != null) dir.absolutePath + File.separator + "dortavik" + File.separator + "st/last_send_time.dat" else null
    }

    fun readFile(file: File): String {
        // A missing file reads as an empty string. A read that throws also leaves the result
        // empty.
        if (!file.exists()) return ""
        val rf = RandomAccessFile(file, "r")
        var result = ""
        val channel = rf.channel
        var lock: FileLock? = null
        try {
            // Takes a shared lock over the whole possible file range, so other readers can proceed
            // at the same time.
            lock = channel.lock(0L, Long.MAX_VALUE, true)
            val buffer = ByteArray(rf.length().toInt())
            rf.read(buffer)
            result = String(buffer)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Releases the lock and closes the channel and file on every path, including after an
            // exception.
            lock?.release()
            channel.close()
            rf.close()
        }
        return result
    }

    fun writeFile(file: File, content: String) {
        // Creates missing parent directories first. If that fails, the open below throws and the
        // outer catch absorbs it.
        file.parentFile?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        try {
            val rf = RandomAccessFile(file, "rw")
            val channel = rf.channel
            var lock: FileLock? = null
            try {
                lock = channel.lock()
                // Truncates the old content under the exclusive lock, so a shorter write leaves no
                // stale trailing bytes.
                rf.setLength(0)
                rf.write(content.toByteArray())
            } finally {
                lock?.release()
                channel.close()
                rf.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
