/*
 * Resolves the app-specific external files directory for a given subdirectory name, creates it
 * when it does not exist yet, and returns its absolute path.
 */
package com.ixrazo.claptube.sharelibrary

import android.content.Context
import android.os.Environment

import java.io.File

class Utils {
    companion object {
        fun getFilePath(context: Context, dir: String): String {
            var directoryPath = ""
            //判断SD卡是否已挂载
            val storageState = Environment.getExternalStorageDirectory()
            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                // The path falls back to an empty string when getExternalFilesDir returns null.
                directoryPath = context.getExternalFilesDir(dir)?.absolutePath ?: ""
            } else {
                directoryPath = context.getExternalFilesDir(dir)?.absolutePath ?: ""
            }
            //如果该文件夹不存在，则进行创建
            val file = File(directoryPath)
            // Checking first means mkdirs runs only for a missing folder.
            if (!file.exists()) {
                file.mkdirs()//创建文件夹
            }
            return directoryPath//返回文件路径
        }
    }

}
