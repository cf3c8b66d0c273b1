package com.zj.provider.common.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore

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
}
