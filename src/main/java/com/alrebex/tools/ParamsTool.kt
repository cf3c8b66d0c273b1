/*
 * Builds the request parameter maps the SDK sends, filled with device, app and SDK details. The
 * ad, unit and analytics builders all start from structureCommonParams and then add or overwrite
 * keys. structureGameParams builds its own map with different key names. Each call creates a new
 * HashMap and queries DeviceUtil, AppUtil, NetworkTools and RContext again, so nothing is cached
 * between calls.
 */
package com.alrebex.tools

import android.os.Build
import com.alrebex.Const
import com.alrebex.RContext
import com.alrebex.RXSDK
import com.alrebex.rcommonlib.tools.NetworkTools
import com.alrebex.rcommonlib.utils.AppUtil
import com.alrebex.rcommonlib.utils.DeviceUtil
import java.util.HashMap

object ParamsTool {

    fun structureAdRequestParam(
        type: Int,
        unitId: String,
        bidFloor: Double
    ): MutableMap<String, Any> {
        // structureCommonParams already puts bid_floor as 0, and the later put replaces it. For
        // example, bidFloor 0.5 leaves bid_floor at 0.5 and never 0.
        val params = structureCommonParams()
        params["ad_type"] = type
        params["unit_id"] = unitId
        params["bid_floor"] = bidFloor
        return params
    }


    fun structureCommonParams(): MutableMap<String, Any> {
        // A fresh map on every call lets each caller add or overwrite keys without touching maps
        // handed to other callers.
        val params = HashMap<String, Any>()
        params["system"] = 1 //1 安卓
        params["os_v"] = DeviceUtil.getBuildVersion() 			//系统版本
        params["app_pname"] = AppUtil.getPackageName(RContext.getInstance().context)
        params["app_vn"] = DeviceUtil.getVersionName(RContext.getInstance().context) //应用版本名称
        params["app_vc"] = DeviceUtil.getVersionCode(RContext.getInstance().context)    //应用版本code
        params["direction"] = DeviceUtil.getScreenOrientation(RContext.getInstance().context)
        params["brand"] = DeviceUtil.getPhoneBrand()    //手机品牌
        params["model"] = DeviceUtil.getPhoneModel()  //手机型号
        params["adid"] = DeviceUtil.getGaid(RContext.getInstance().context) //谷歌广告id
        params["mnc"] = DeviceUtil.getMnc(RContext.getInstance().context)    //移动网络号码
        params["mcc"] = DeviceUtil.getMcc(RContext.getInstance().context)    //移动用户所在国家的编号
        params["network"] = NetworkTools.getNetType(RContext.getInstance().context)   //网络
        params["language"] = DeviceUtil.getLanguage()
        params["timezone"] = DeviceUtil.getTimezone()
        params["ua"] = Const.WebViewConfig.userAgent
        // The SDK version is a hard-coded integer that also appears in structureGameParams; the
        // two must be changed together.
        params["sdkversion"] = 2104
        params["screen_size"] = DeviceUtil.getScreenSize(RContext.getInstance().context)
        // In this map "ma" holds the device id, but in structureGameParams "ma" holds the MAC
        // address. The same key means different values in the two maps.
        params["ma"] = DeviceUtil.getDeviceId(RContext.getInstance().context) //imei
        params["mb"] = DeviceUtil.getMacAddress(RContext.getInstance().context)
        params["mc"] = DeviceUtil.getAndroidId(RContext.getInstance().context)
        params["app_bundle_name"] = AppUtil.getAppName(RContext.getInstance().context)//应用名
        params["device_vendor"] = Build.MANUFACTURER    //设备生产商
        params["ifa"] = ""
        params["bid_floor"] = 0
        params["appid"] = RXSDK.getAppID()
        return params
    }


    /**
     * Gives the common map plus unit_id; bid_floor keeps the default 0 set by
     * structureCommonParams.
     */
    fun structureUnitParams(unitId: String): MutableMap<String, Any> {
        val params = structureCommonParams()
        params["unit_id"] = unitId
        return params
    }

    fun structureAnalyticsParams(
        message: String
    ): MutableMap<String, Any> {
        val params = structureCommonParams()
        params["message"] = message
        params["unit_id"] = ""
        return params
    }

    /**
     * Built from scratch rather than from structureCommonParams. It therefore lacks direction,
     * app_bundle_name, device_vendor, ifa and bid_floor, and it sends the advertising id as "gid",
     * the device id as "im" and the Android id as "aid".
     */
    fun structureGameParams(): MutableMap<String, Any> {
        val params = HashMap<String, Any>()
        params["sdkversion"] = 2104
        params["system"] = 1 //1 安卓
        params["os_v"] = DeviceUtil.getBuildVersion() 			//系统版本
        params["app_pname"] = AppUtil.getPackageName(RContext.getInstance().context)
        params["app_vn"] = DeviceUtil.getVersionName(RContext.getInstance().context) //应用版本名称
        params["app_vc"] = DeviceUtil.getVersionCode(RContext.getInstance().context)    //应用版本code
        params["brand"] = DeviceUtil.getPhoneBrand()    //手机品牌
        params["model"] = DeviceUtil.getPhoneModel()  //手机型号
        params["mnc"] = DeviceUtil.getMnc(RContext.getInstance().context)    //移动网络号码
        params["mcc"] = DeviceUtil.getMcc(RContext.getInstance().context)    //移动用户所在国家的编号
        params["gid"] = DeviceUtil.getGaid(RContext.getInstance().context) //谷歌广告id
        params["network"] = NetworkTools.getNetType(RContext.getInstance().context)   //网络
        params["language"] = DeviceUtil.getLanguage()
        params["ua"] = Const.WebViewConfig.userAgent
        params["timezone"] = DeviceUtil.getTimezone()
        params["screen_size"] = DeviceUtil.getScreenSize(RContext.getInstance().context)
        params["im"] = DeviceUtil.getDeviceId(RContext.getInstance().context) //imei
        params["ma"] = DeviceUtil.getMacAddress(RContext.getInstance().context)
        params["aid"] = DeviceUtil.getAndroidId(RContext.getInstance().context)
        params["appid"] = RXSDK.getAppID()
        return params
    }
}
