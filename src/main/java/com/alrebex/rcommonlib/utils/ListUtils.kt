package com.alrebex.rcommonlib.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/** List copies and the installed-app checks of the offerwall. */
object ListUtils {

    @JvmStatic
    fun <T> copyList(list: List<T>?): MutableList<T> = ArrayList(list ?: emptyList())

    @JvmStatic
    fun getAppIcon(context: Context): Drawable = context.packageManager.getApplicationIcon(context.applicationInfo)

    @JvmStatic
    fun getAppName(context: Context): String = AppUtil.getAppName(context)

    /** The given packages that are not installed on this device, in their order. */
    @JvmStatic
    fun getUninstalledPackages(context: Context, packageNames: List<String>): List<String> =
        packageNames.filter { !isInstalled(context, it) }

    @JvmStatic
    fun getUnInstalled(context: Context, packageNames: List<String>): List<String> =
        getUninstalledPackages(context, packageNames)

    private fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
