/*
 * Looks up resource IDs by name at runtime through Resources.getIdentifier, one method per
 * resource type, each searching only the given context's own package. getIdentifier returns 0 when
 * no resource matches, so callers must check for 0 before using an ID. getStringValue passes the
 * string lookup straight into getString, and getAppIcon reads the app's icon through the
 * PackageManager.
 */
package com.alrebex.rcommonlib.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

object ResourceHelper {
    fun getAnimId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "anim", context.packageName)
    }

    fun getColorId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "color", context.packageName)
    }

    fun getDrawableId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "drawable", context.packageName)
    }

    fun getViewId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "id", context.packageName)
    }

    fun getLayoutId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "layout", context.packageName)
    }

    fun getMipmapId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "mipmap", context.packageName)
    }

    fun getRawId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "raw", context.packageName)
    }

    /**
     * An unknown name gives ID 0 here, and getString then throws Resources.NotFoundException
     * instead of returning a value.
     */
    fun getStringValue(context: Context, resName: String?): String {
        val id = getStringId(context, resName)
        return context.resources.getString(id)
    }

    fun getStringId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "string", context.packageName)
    }

    fun getStyleId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "style", context.packageName)
    }

    /**
     * Returns the Int from getIdentifier boxed as Any, so callers must cast it back.
     */
    fun getStyleableId(context: Context, resName: String?): Any {
        return context.resources.getIdentifier(resName, "styleable", context.packageName)
    }

    fun getAppIcon(context: Context): Drawable? {
        return try {
            val packageManager = context.packageManager
            // Flags 0 asks for no extra metadata; a missing package raises NameNotFoundException,
            // which is logged and turned into a null return.
            val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
            applicationInfo.loadIcon(packageManager)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }
}
