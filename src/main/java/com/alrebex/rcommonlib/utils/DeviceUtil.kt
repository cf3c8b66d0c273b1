package com.alrebex.rcommonlib.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.alrebex.rcommonlib.tools.ThreadUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.net.NetworkInterface
import java.util.Locale
import java.util.TimeZone

/**
 * The device and app facts that the SDK sends with its requests.
 */
object DeviceUtil {

    @Volatile
    private var gaid: String? = null

    fun getBuildVersion(): String = Build.VERSION.RELEASE ?: ""

    fun getVersionName(context: Context): String = packageInfo(context)?.versionName ?: ""

    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int = packageInfo(context)?.versionCode ?: 0

    /** 1 portrait, 2 landscape, as Configuration.orientation. */
    fun getScreenOrientation(context: Context): Int = context.resources.configuration.orientation
        .takeIf { it != Configuration.ORIENTATION_UNDEFINED } ?: Configuration.ORIENTATION_PORTRAIT

    fun getPhoneBrand(): String = Build.BRAND ?: ""

    fun getPhoneModel(): String = Build.MODEL ?: ""

    /**
     * The Google advertising id once it has been read; the first call starts reading it in the
     * background (it can't be read on the main thread) and answers "" until then.
     */
    fun getGaid(context: Context): String {
        gaid?.let { return it }
        val appContext = context.applicationContext
        ThreadUtils.execute {
            gaid = try {
                AdvertisingIdClient.getAdvertisingIdInfo(appContext).id ?: ""
            } catch (e: Exception) {
                ""
            }
        }
        return ""
    }

    fun getMcc(context: Context): String = operator(context).take(3)

    fun getMnc(context: Context): String = operator(context).drop(3)

    fun getLanguage(): String = Locale.getDefault().language

    fun getTimezone(): String = TimeZone.getDefault().id

    fun getScreenSize(context: Context): String {
        val metrics = context.resources.displayMetrics
        return "${metrics.widthPixels}x${metrics.heightPixels}"
    }

    /** Android 10 and later give apps no IMEI, so this is empty there. */
    @Suppress("DEPRECATION", "HardwareIds", "MissingPermission")
    fun getDeviceId(context: Context): String = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "" else telephony(context)?.deviceId ?: ""
    } catch (e: SecurityException) {
        ""
    }

    fun getMacAddress(context: Context): String = try {
        NetworkInterface.getByName("wlan0")?.hardwareAddress
            ?.joinToString(":") { String.format("%02x", it) } ?: ""
    } catch (e: Exception) {
        ""
    }

    @Suppress("HardwareIds")
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    private fun operator(context: Context): String = telephony(context)?.networkOperator ?: ""

    private fun telephony(context: Context) =
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    private fun packageInfo(context: Context) = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
