/*
 * Gathers device attributes into one stateful singleton: memory, CPU ABIs and build fingerprint
 * become a JSON string, which initDeviceId hashes together with advertisingId and ipAddress.
 * Callers should assign those two fields before initDeviceId, since it reads them only then. The
 * app signing hash is computed once and kept in signature, and the telephony service is cached
 * through a weak reference. All state lives in plain mutable fields with no synchronization.
 */
package app.device

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.SigningInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import java.io.File
import java.lang.ref.WeakReference
import java.security.MessageDigest
import org.json.JSONArray
import org.json.JSONObject

object DeviceInfo {
    /**
     * Starts empty, so the first getTelephonyManager call always does the service lookup.
     */
    var telephonyManagerRef: WeakReference<TelephonyManager> = WeakReference(null)
    var deviceId: String = ""

    var hardwareId: String = ""
    /**
     * Empty until assigned; if still empty when initDeviceId runs, the first hash covers only the
     * hardware info.
     */
    var advertisingId: String = ""
    var ipAddress: String = ""
    /**
     * Empty means not yet computed; getSignature fills it on first success.
     */
    var signature: String = ""

    fun getHardwareInfo(context: Context): String {
        val hardwareInfo = JSONObject()
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        // Total RAM in bytes as reported by ActivityManager.
        hardwareInfo.put("mem", memoryInfo.totalMem)
        hardwareInfo.put("cputype", JSONArray(getCpuAbis().toList()))
        hardwareInfo.put("fingerprint", Build.FINGERPRINT)
        return hardwareInfo.toString()
    }

    // Device id: two hashes of the hardware info, salted with advertisingId and ipAddress
    fun initDeviceId(context: Context) {
        val hardwareInfo = getHardwareInfo(context)
        // advertisingId and ipAddress are read at call time, so changing them later does not
        // update deviceId until this runs again.
        deviceId = CryptoUtil.md5(hardwareInfo + advertisingId) + "_" + CryptoUtil.md5(hardwareInfo + ipAddress)
    }

    fun runOnMainThread(block: () -> Unit) {
        // Always posts, so the block runs later even when called on the main thread.
        Handler(Looper.getMainLooper()).post { block() }
    }

    // SHA-1 digest as lowercase hex
    fun toSha1Hex(bytes: ByteArray): String {
        val messageDigest = MessageDigest.getInstance("SHA1")
        messageDigest.update(bytes)
        val digest = messageDigest.digest()
        val sb = StringBuilder()
        for (b in digest) {
            // Adding 256 forces a three-digit hex value whose first digit is dropped, keeping
            // leading zeros: byte 10 gives 266, "10a", "0a"; byte -1 gives 255+256=511, "1ff",
            // "ff".
            sb.append(Integer.toString((b.toInt() and 255) + 256, 16).substring(1))
        }
        return sb.toString()
    }

    /**
     * Generated once per process and not stored, so a restart yields a new value.
     */
    val uuid: String by lazy { java.util.UUID.randomUUID().toString() }

    fun getUUID(): String = uuid

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String =
        android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID) ?: ""

    // "1" on an emulator (a generic build or an x86 ABI), else "2", as the collector's other flags
    fun getEmulatorId(): String =
        if (Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")) "1" else "2"

    fun getCpuAbis(): Array<String> {
        // Older releases expose only the two legacy ABI fields.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) Build.SUPPORTED_ABIS else arrayOf(
            Build.CPU_ABI,
            Build.CPU_ABI2
        )
    }

    @SuppressLint("PackageManagerGetSignatures")
    fun getSignature(context : Context): String {
        // A failure returns without caching, so the next call tries again.
        if (signature.isEmpty()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    val signingInfo: SigningInfo = packageInfo.signingInfo!!
                    // Only the first signer is hashed; a null signingInfo throws and is caught
                    // below as "".
                    signature = toSha1Hex(signingInfo.apkContentsSigners[0].toByteArray())
                } else {
                    val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                    signature = toSha1Hex(packageInfo.signatures!![0].toByteArray())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
        return signature
    }

    // Checks for an su binary in the usual system locations
    fun isRooted(): Boolean {
        // A SecurityException from exists() also ends up as false.
        return try {
            File("/system/bin/su").exists() || File("/system/xbin/su").exists()
        } catch (e: Exception) {
            false
        }
    }

    // Cached weakly so the service is looked up again once collected
    fun getTelephonyManager(context: Context): TelephonyManager {
        var manager = telephonyManagerRef.get()
        if (manager == null) {
            // Looks up via the application context, so the cached service is not tied to the
            // caller's context.
            manager = context.applicationContext.getSystemService("phone") as TelephonyManager
            telephonyManagerRef = WeakReference(manager)
        }
        return manager
    }
}
