package deviceinfo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.WebSettings
import app.device.DeviceInfo
import com.dortavik.bean.LogDataBean

/**
 * Collects the device info by itself.
 * @param logData the log data to fill
 */
class DeviceInfoCollector(override val logData: LogDataBean) : LogCollector {

    /**
     * Reads that can throw store "" instead of aborting. The other reads are unguarded and
     * propagate.
     */
    override fun fillDeviceInfo(context: Context) {
        logData.bhd = DeviceInfo.getHardwareInfo(context)
        logData.bdi = DeviceInfo.getAndroidId(context)
        logData.eid = DeviceInfo.getEmulatorId()

        var bdn: String
        try {
            // A null result fails the non-null String assignment, lands in the catch, and leaves
            // bdn as "".
            bdn = Settings.Secure.getString(context.contentResolver, "bluetooth_name")
        } catch (e: Exception) {
            e.printStackTrace()
            bdn = ""
        }
        logData.bdn = bdn

        logData.bdm = android.os.Build.MODEL
        logData.bdb = Build.BOARD
        logData.bdbb = Build.BRAND
        logData.bdmf = Build.MANUFACTURER
        logData.bgd = DeviceInfo.getUUID()

        var imei: String
        try {
            val tm = DeviceInfo.getTelephonyManager(context)
            // A SecurityException from either identifier call is caught and stored as an empty
            // bii.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imei = tm.imei
            } else {
                imei = tm.deviceId
            }
        } catch (e: Exception) {
            e.printStackTrace()
            imei = ""
        }
        logData.bii = imei

        var macAddress: String
        try {
            macAddress = (context.applicationContext.getSystemService("wifi") as WifiManager).connectionInfo.macAddress
        } catch (e: Exception) {
            e.printStackTrace()
            macAddress = ""
        }
        logData.bmc = macAddress
        logData.bsn = Build.SERIAL
        logData.epn = context.packageName
        logData.eas = DeviceInfo.getSignature(context)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(outMetrics)
        // Width comes first and includes system bars, for example "1080*2400".
        logData.brl = "${outMetrics.widthPixels}*${outMetrics.heightPixels}"
        logData.bnci = DeviceInfo.getTelephonyManager(context).simCountryIso
        logData.bmcmc = DeviceInfo.getTelephonyManager(context).simOperator
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Codes are 1 for cellular, 2 for Wi-Fi, and 3 for unknown or no network. Wi-Fi is tested
        // first, so a network with both transports reports 2.
        var nt: Int // NET_TYPE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            nt = when {
                capabilities == null -> 3 // unknown
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2 // Wi-Fi
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1 // 移动网络
                else -> 3 // unknown
            }
        } else {
            val activeInfo = cm.activeNetworkInfo
            if (activeInfo != null && activeInfo.isConnected) {
                nt =  when (activeInfo.type) {
                    ConnectivityManager.TYPE_MOBILE -> 1 // 移动网络
                    ConnectivityManager.TYPE_WIFI -> 2 // Wi-Fi
                    else -> 3 // unknown
                }
            } else {
                nt = 3 // unknown
            }
        }

        logData.ent = nt
        logData.eos = android.os.Build.ID
        logData.eav = Build.VERSION.SDK_INT
        // The flags from here on use 1 for yes and 2 for no, never 0.
        logData.esm = if (TelephonyManager.SIM_STATE_ABSENT != DeviceInfo.getTelephonyManager(context).simState) { // 2 代表未插卡
            1
        } else {
            2
        }
        logData.ess = DeviceInfo.getTelephonyManager(context).simOperator
        logData.erm = if (DeviceInfo.getTelephonyManager(context).isNetworkRoaming) { // 1 假设为开启
            1
        } else {
            2
        }

        var isVpn:Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            isVpn = networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } else {
            val networkInfo = cm.activeNetworkInfo
            isVpn = networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_VPN
        }
        logData.evpn = if (isVpn) {
            1
        } else {
            2
        }
        // Any ABI containing "x86" in any case, such as "x86_64", sets evm to 1.
        val isx86 = DeviceInfo.getCpuAbis().any { it.contains("x86", true) }
        logData.evm = if (isx86) {
            1
        } else {
            2
        }
        var ssid : String
        try {
            val wm = context.applicationContext.getSystemService("wifi") as WifiManager
            ssid = wm.connectionInfo.ssid
            // 去掉 SSID 上的引号
            ssid = ssid.replace("\"", "")
        } catch (e: Exception) {
            e.printStackTrace()
            ssid = ""
        }
        logData.ewfsdi = ssid
        logData.ert = if (DeviceInfo.isRooted()) {
            1
        } else {
            2
        }
        // Both flags read the same key with a default of 0. edbg reads the Global table and edpm
        // reads the Secure table.
        logData.edbg = if (1 == Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0)) {
            1
        } else {
            2
        }
        logData.edpm = if (1 == Settings.Secure.getInt(context.contentResolver, "development_settings_enabled", 0)) { // 2代表未开启
            1
        } else {
            2
        }
        logData.ext3 = context.packageResourcePath
        // The fallback keeps ext4 non-null.
        logData.ext4 = WebSettings.getDefaultUserAgent(context) ?: ""
        logData.ext6 = DeviceInfo.deviceId
        // A value of "1" marks data from this collector. DeviceParamsCollector writes "2".
        logData.ext8 = "1"
    }
}
