/*
 * Reads build details from the app's manifest meta-data and joins them, one per line, into a
 * string for display.
 */
package com.ixrazo.baselibrary.utils

import android.content.Context
import android.content.pm.PackageManager

//显示当前包的版本

object VersionDisplayUtils {
    fun getVersionInfo(context: Context): String? {
        var tempMeta = ""
        try {
            val appInfo = context.applicationContext
                .packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // Without a meta-data bundle the result stays an empty string.
            if (appInfo != null && appInfo.metaData != null) {
                // A missing key adds the text null to its line, because Kotlin concatenates a null
                // string as that word.
                tempMeta += appInfo.metaData.getString("versionCode") + "\n"
                tempMeta += appInfo.metaData.getString("versionHash") + "\n"
                tempMeta += appInfo.metaData.getString("modifyTime") + "\n"
                tempMeta += appInfo.metaData.getString("modifyUser") + "\n"
                tempMeta += appInfo.metaData.getString("modifyInfo")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return tempMeta
    }
}
