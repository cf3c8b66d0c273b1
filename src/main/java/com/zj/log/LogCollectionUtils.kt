package com.zj.log

import android.content.Context
import android.util.Log
import java.io.File

/**
 * Keeps text in app-private files: each [Config] names its file through fileName and subPath, under
 * the folder given to init, and appends to, replaces or reads it.
 */
object LogCollectionUtils {

    abstract class Config {

        /** The file's name, read on each write and read. */
        abstract val fileName: () -> String

        /** The folder between the root folder and the file, read on each write and read. */
        abstract val subPath: () -> String

        /** Whether files older than the retain time may be deleted at init. */
        open fun removeAble(): Boolean = true

        private var root: File? = null
        private var debugEnable = false
        private var collectionAble: () -> Boolean = { true }

        /**
         * Sets the root folder (folderName under the app's files folder). With removeAble, files
         * there older than logsMaxRetain milliseconds are deleted; 0 keeps everything.
         */
        fun init(context: Context, folderName: String, debugEnable: Boolean, collectionAble: () -> Boolean, logsMaxRetain: Long) {
            val dir = File(context.filesDir, folderName)
            dir.mkdirs()
            root = dir
            this.debugEnable = debugEnable
            this.collectionAble = collectionAble
            if (removeAble() && logsMaxRetain > 0) {
                val oldest = System.currentTimeMillis() - logsMaxRetain
                dir.walkBottomUp().forEach { f ->
                    if (f != dir && f.lastModified() < oldest && (f.isFile || f.list()?.isEmpty() == true)) f.delete()
                }
            }
        }

        private fun currentFile(): File? {
            val r = root ?: return null
            return File(File(r, subPath()), fileName())
        }

        /**
         * Appends s (or replaces the file's text with it) while collecting is allowed.
         */
        fun writeToFile(s: String, append: Boolean) {
            if (!collectionAble()) return
            val f = currentFile() ?: return
            try {
                f.parentFile?.mkdirs()
                if (append) f.appendText(s) else f.writeText(s)
                if (debugEnable) Log.d("LogCollectionUtils", "${f.name}: $s")
            } catch (e: Exception) {
                Log.e("LogCollectionUtils", "write ${f.path} failed", e)
            }
        }

        /** The file's text, or null before init or when there is no file. */
        val logFileText: String?
            get() {
                val f = currentFile() ?: return null
                return if (f.isFile) f.readText() else null
            }
    }
}
