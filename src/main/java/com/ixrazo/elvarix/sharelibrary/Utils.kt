/*
 * Resolves the app-specific external files directory for a subfolder and makes sure it exists. It
 * then returns the absolute path.
 */
package com.ixrazo.elvarix.sharelibrary

import android.content.Context
import android.os.Environment

import java.io.File

class Utils {
    companion object {
        fun getFilePath(context: Context, dir: String): String {//获取文件路径
            var filePath = ""
            filePath = if ("mounted".equals(Environment.getExternalStorageDirectory())) {
                val externalFilesDir = context.getExternalFilesDir(dir)
                // getExternalFilesDir can return null when shared storage is unavailable, and the
                // path then becomes an empty string.
                externalFilesDir?.absolutePath ?: ""
            } else {
                val externalFilesDir = context.getExternalFilesDir(dir)
                externalFilesDir?.absolutePath ?: ""
            }
            val file = File(filePath)
            // mkdirs also creates missing parents. Its result is ignored, so the path is returned
            // even if creation fails.
            if (!file.exists()) {
                file.mkdirs()
            }
            return filePath
        }

    }
}
