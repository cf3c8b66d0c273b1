package com.dortavik

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import app.device.AdIdFetcher
import app.device.DeviceInfo
import com.alrebex.AppLifecycleManager
import com.dortavik.bean.LogDataBean
import deviceinfo.DeviceInfoCollector
import org.json.JSONObject
import java.util.concurrent.Executors

/**
 * The device fingerprint that the offerwall sends with its requests: init reads the advertising id
 * off the main thread, derives the device id (DeviceInfo.initDeviceId) and collects the device's
 * record.
 */
object DortavikSDK {

    private val executor = Executors.newSingleThreadExecutor()

    @Volatile
    var logData: LogDataBean? = null
        private set

    @JvmStatic
    fun init() {
        val context = AppLifecycleManager.getInstance().context.applicationContext
        executor.execute(AdIdFetcher(context) {
            executor.execute {
                logData = LogDataBean().also { DeviceInfoCollector(it).fillDeviceInfo(context) }
            }
        })
    }

    /** The device id, empty until init has derived it. */
    @JvmStatic
    fun getRuId(): String = DeviceInfo.deviceId

    @JvmStatic
    fun getDeviceParams(context: Context): String {
        val memory = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
        return JSONObject()
            .put("name", Build.DEVICE)
            .put("model", Build.MODEL)
            .put("brand", Build.BRAND)
            .put("manufacturer", Build.MANUFACTURER)
            .put("board", Build.BOARD)
            .put("serialno", "")
            .put("mac", "")
            .put("sdk_version", Build.VERSION.SDK_INT.toString())
            .put("total_heapsize", memory.totalMem.toString())
            .put("abilist", DeviceInfo.getCpuAbis().joinToString(","))
            .put("fingerprint", Build.FINGERPRINT)
            .toString()
    }
}
