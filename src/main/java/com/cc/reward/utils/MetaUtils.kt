package com.cc.reward.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reads the provider keys that the app declares as <meta-data> of its <application>.
 */
object MetaUtils {

    /** The value under [key], or "" when the manifest has none. */
    fun getMetaData(context: Context, key: String): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get(key)?.toString() ?: ""
    }
}
