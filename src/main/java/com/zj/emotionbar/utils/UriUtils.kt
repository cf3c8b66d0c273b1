/*
 * Classifies uri strings by their prefix and strips that prefix to recover an asset path, file
 * path or resource id; the path getters return null when the type does not match.
 */
package com.zj.emotionbar.utils

import android.content.ContentResolver
import android.content.Context

object UriUtils {

    fun getUriType(uri: String): UriType {
        return when {
            uri.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE + ":")
            -> UriType.DRAWABLE
            uri.startsWith("file:///android_asset/")
            -> UriType.ASSETS
            uri.startsWith("file://") && !uri.contains("android_asset") -> {
                UriType.FILE
            }
            else -> UriType.OTHER
        }
    }

    fun getAssetsPath(uri: String): String? {
        return if (getUriType(uri) != UriType.ASSETS) null else uri.substring("file:///android_asset/".length)
    }

    fun getFilePath(uri: String): String? {
        return if (getUriType(uri) != UriType.FILE) null else uri.substring("file://".length)
    }

    fun getResourceID(context: Context, uri: String): String {
        return uri.substring((ContentResolver.SCHEME_ANDROID_RESOURCE + "://${context.packageName}" + "/").length)
    }
}
