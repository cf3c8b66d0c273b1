package deviceinfo

import android.content.Context
import com.dortavik.bean.LogDataBean

/**
 * Fills the device fields of one log record.
 */
interface LogCollector {
    val logData: LogDataBean

    fun fillDeviceInfo(context: Context)
}
