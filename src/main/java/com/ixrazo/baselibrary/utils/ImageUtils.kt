package com.ixrazo.baselibrary.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

object ImageUtils {

    /** The file path of a picked picture: a file uri's own path, or the media store's path for a content uri (null if none). */
    fun getImageAbsolutePath(context: Context?, uri: Uri?): String? {
        uri ?: return null
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val resolver = context?.contentResolver ?: return null
        resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        }
        return null
    }

    /** Puts a picture into the device's gallery (the older systems' way); true once it is there. */
    fun saveImageToGallery(context: Context?, bmp: Bitmap): Boolean =
        MediaStore.Images.Media.insertImage(context?.contentResolver, bmp, "ElvaRix", null) != null
}
