/*
 * Builds the analytics parameter map for a crash report using the same keys as ParamsTool's common
 * map. Most values come from the stored CrashReportData rather than from live device queries. The
 * SDK version and app id are read from the report's CUSTOM_DATA JSON under the RXSDK_VERSION and
 * RXSDK_APPID keys. The mnc, mcc, ma, mb and mc fields are sent blank.
 */
package com.alrebex.tools.trace

import android.content.Context
import android.os.Build
import com.alrebex.trace.ReportField
import com.alrebex.trace.data.CrashReportData
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

object TraceBuriedData {
    const val RXSDK_VERSION = "RXSDK_VERSION"
    const val RXSDK_APPID = "RXSDK_APPID"
    /**
     * Parses the report's CUSTOM_DATA as a JSON object. A missing key gives "" through optString,
     * and content that is not a JSON object is caught as JSONException and also gives "". The
     * caller therefore never receives an exception from this method.
     */
    private fun getCustomValue(key: String, crashReportData: CrashReportData): String {
        var value: String = ""
        try {
            val customJson =
                JSONObject(crashReportData.get(ReportField.CUSTOM_DATA.toString()).toString())
            value = customJson.optString(key)
        } catch (ex: JSONException) {
            value = ""
        }
        return value
    }

    fun structureAnalyticsParams(
        context: Context, crashReportData: CrashReportData,
        message: String
    ): MutableMap<String, Any> {
        // Unlike ParamsTool's common map, this one has no bid_floor key; only message and an empty
        // unit_id are added.
        val params = structureCommonParams(context, crashReportData)
        params["message"] = message
        params["unit_id"] = ""
        return params
    }

    fun structureCommonParams(
        context: Context,
        crashReportData: CrashReportData
    ): MutableMap<String, Any> {
        val params = HashMap<String, Any>()
        // Here "system" and "sdkversion" are strings, whereas ParamsTool sends them as integers.
        // The receiving side sees different value types depending on the sender.
        params["system"] = "1" //1 安卓
        // os_v and device_vendor are read from the device running the sender at send time, not
        // from the crash report, unlike the other fields.
        params["os_v"] = Build.VERSION.RELEASE                    //系统版本
        params["app_pname"] = context.packageName
        params["app_vn"] = crashReportData.getString(ReportField.APP_VERSION_NAME) //应用版本名称
        params["app_vc"] = crashReportData.getString(ReportField.APP_VERSION_CODE)    //应用版本code
        params["direction"] = crashReportData.getString(ReportField.DIRECTION)
        params["brand"] = crashReportData.getString(ReportField.BRAND)    //手机品牌
        params["model"] = crashReportData.getString(ReportField.PHONE_MODEL)  //手机型号
        params["adid"] = crashReportData.getString(ReportField.USER_ID) //谷歌广告id
        params["mnc"] = ""    //移动网络号码
        params["mcc"] = ""    //移动用户所在国家的编号
        params["network"] = crashReportData.getString(ReportField.NETWORK)   //网络
        params["language"] = crashReportData.getString(ReportField.LANGUAGE)
        params["timezone"] = crashReportData.getString(ReportField.TIMEZONE)
        params["ua"] = crashReportData.getString(ReportField.USER_AGENT)
        params["sdkversion"] = getCustomValue(RXSDK_VERSION, crashReportData)
        params["screen_size"] = crashReportData.getString(ReportField.DISPLAY)
        params["ma"] = ""                                                //imei
        params["mb"] = ""
        params["mc"] = ""
        params["app_bundle_name"] = crashReportData.getString(ReportField.APP_NAME)//应用名
        params["device_vendor"] = Build.MANUFACTURER    //设备生产商
        params["ifa"] = ""
        params["appid"] = getCustomValue(RXSDK_APPID, crashReportData)
        return params
    }
}
