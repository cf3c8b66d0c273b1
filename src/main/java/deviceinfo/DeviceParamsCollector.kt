package deviceinfo

import android.content.Context
import com.dortavik.DortavikSDK
import com.dortavik.bean.LogDataBean
import org.json.JSONObject

// ext8 记录取值来源，由这个类取值时设置为 "2"。

/**
 * 由 DortavikSDK 类收集的 Collate the device info by DortavikSDK.
 * @param logData the log data
 */
class DeviceParamsCollector(override val logData: LogDataBean) : LogCollector {

    /**
     * Only the fields below are written, and all other logData fields are left as they were. If
     * parsing fails, nothing is written.
     */
    override fun fillDeviceInfo(context: Context) {
        val jsonString = DortavikSDK.getDeviceParams(context)
        try {
            val jo = JSONObject(jsonString)
            logData.bdn = jo.optString("name")
            logData.bdm = jo.optString("model")
            logData.bdbb = jo.optString("brand")
            logData.bdmf = jo.optString("manufacturer")
            logData.bdb = jo.optString("board")
            logData.bsn = jo.optString("serialno")
            logData.bmc = jo.optString("mac")
            // A missing or non-numeric sdk_version gives 0.
            logData.eav = jo.optString("sdk_version").toIntOrNull() ?: 0

            val hardwareInfo = JSONObject()
            hardwareInfo.put("mem", jo.optString("total_heapsize"))
            hardwareInfo.put("cputype", jo.optString("abilist"))
            hardwareInfo.put("fingerprint", jo.optString("fingerprint"))
            logData.bhd = hardwareInfo.toString()

            // This is set last, so ext8 reads "2" only when every field above was written.
            logData.ext8 = "2"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
