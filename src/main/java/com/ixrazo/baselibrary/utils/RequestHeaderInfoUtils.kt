package com.ixrazo.baselibrary.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.utils.language.MultilingualUtils
import java.util.Locale
import java.util.TimeZone

/**
 * What the app tells the back end about itself and the device in its request headers.
 */
object RequestHeaderInfoUtils {

    /** The version of the back end's API that the app speaks. */
    const val HEADER_VERSION_CODE = "2"

    /** The store that the app comes from, in the "app-id" header. */
    const val channel = "GooglePlay"

    private val packageInfo
        get() = BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0)

    val versionName: String get() = packageInfo.versionName ?: ""

    @Suppress("DEPRECATION")
    val versionCode: String get() = packageInfo.versionCode.toString()

    val systemVersion: String get() = Build.VERSION.RELEASE ?: ""

    val timezone: String get() = TimeZone.getDefault().id

    /** The language that the app shows, which may differ from the device's. */
    val appSystemLocale: String get() = MultilingualUtils.getAppLocalLanguageBySp(BaseApplication.context)

    /** This install's device id. */
    val UUID: String get() = BaseApplication.ccDeviceToken

    @JvmName("versionNameOf") fun getVersionName(): String = versionName
    @JvmName("versionCodeOf") fun getVersionCode(): String = versionCode
    @JvmName("systemVersionOf") fun getSystemVersion(): String = systemVersion
    @JvmName("timezoneOf") fun getTimezone(): String = timezone
    @JvmName("appSystemLocaleOf") fun getAppSystemLocale(): String = appSystemLocale
    @JvmName("uuidOf") fun getUUID(): String = UUID
    @JvmName("channelOf") fun getChannel(): String = channel

    /** The device's language. */
    fun getSystemLocale(context: Context): String =
        context.resources.configuration.locales[0]?.language ?: Locale.getDefault().language

    /** Opens the app's page in the store, or on the web when no store app is there. */
    fun goPlay(activity: Activity) {
        val id = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }
}
