package com.zj.provider.common.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * Files the screens pick or save: a picked content uri made into a file path, and images or videos
 * put into the device's media store (the album).
 */
object FileUtils {

    /** Saves [bitmap] as a JPEG named [name] in the device's pictures and tells [done] whether it was saved. */
    fun saveImageToGallery(name: String, context: Context, bitmap: Bitmap, done: (Boolean) -> Unit) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val saved = try {
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            uri != null && context.contentResolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            } == true
        } catch (e: Exception) {
            false
        }
        done(saved)
    }

    /**
     * The file path of [path]: a content uri is copied into the cache folder (under its last
     * segment) and that copy's path returned; a plain path comes back as it is.
     */
    fun getFilePath(context: Context, path: String): String {
        if (!path.startsWith("content://")) return path
        val uri = Uri.parse(path)
        val target = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "picked_${System.currentTimeMillis()}")
        context.contentResolver.openInputStream(uri)?.use { input -> target.outputStream().use { input.copyTo(it) } } ?: return path
        return target.absolutePath
    }

    /** Copies the video file [filePath] of [mimeType] among the device's videos; [onResult] gets whether it worked. */
    fun notifyVideosToAlbum(context: Context?, filePath: String, mimeType: String, onResult: (Boolean) -> Unit) {
        val file = File(filePath)
        if (context == null || !file.exists()) return onResult(false)
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Video.Media.MIME_TYPE, mimeType)
        }
        val ok = runCatching {
            val uri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return@runCatching false
            context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } != null
        }.getOrDefault(false)
        onResult(ok)
    }
}
