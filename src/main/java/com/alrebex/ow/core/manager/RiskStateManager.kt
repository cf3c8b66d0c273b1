/*
 * Fetches a device risk verdict from a remote endpoint and answers whether offers are limited for
 * this device. requestRiskState sends the ad id, a fingerprint id and the app id.
 * StateResponseListener passes a successful body to parseRiskResponse, which replaces riskBean and
 * the two status strings that buildStatusMap exposes. Until a response arrives, every query works
 * on a default RiskBean and an empty status map, and failed or error responses change nothing.
 */
package com.alrebex.ow.core.manager

import com.alrebex.AppLifecycleManager
import com.alrebex.RXSDK
import com.alrebex.http.HttpClient
import com.alrebex.ow.core.bean.RiskBean
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.utils.DensityUtils
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.dortavik.DortavikSDK
import org.json.JSONObject

object RiskStateManager {

    private const val devStateUrl = "https://api.offerwall.example/devstate"

    const val NORMAL_CODE = "3" // 正常
    const val SUSPICIOUS_CODE = "2" // 可疑
    const val ILLEGAL_CODE = "1" // 风险

    private var statusCode: String = ""
    private var deviceCode: String = ""

    var riskBean: RiskBean = RiskBean()
        private set

    fun getDeviceType(): String {
        return riskBean.deviceType
    }

    /**
     * Picks the limit type configured for the device's class; an unknown or empty deviceType falls
     * back to the normal type.
     */
    fun getLimitType(): Int {
        val type = riskBean.deviceType
        val riskMyApp = riskBean.riskMyApp
        when (type) {
            ILLEGAL_CODE -> return riskMyApp.typeIllegal
            SUSPICIOUS_CODE -> return riskMyApp.typeSuspicious
            NORMAL_CODE -> return riskMyApp.typeNormal
        }
        return riskMyApp.typeNormal
    }

    fun isRiskActive(): Boolean {
        return riskBean.riskMyApp.status == 1
    }

    fun requestRiskState() {
        // If DortavikSDK throws, fpid stays empty and the request is still sent.
        var fpid = ""
        try {
            fpid = DortavikSDK.getRuId()
        } catch (e: Throwable) {
        }

        HttpClient.request(
            AreaDomainManager.fixDomainUrl(devStateUrl),
            mutableMapOf<String, Any>(
                "adid" to DensityUtils.getAdId(AppLifecycleManager.getInstance().context),
                "fpid" to fpid,
                "appid" to (RXSDK.getAppID() ?: "")
            ),
            StateResponseListener()
        )
    }

    /**
     * A reply without a data object keeps the previous riskBean and codes, and a body that is not
     * JSON is only printed.
     */
    private fun parseRiskResponse(rsp: String) {
        try {
            val jsonObj = JSONObject(rsp)
            val dataObj = jsonObj.optJSONObject("data")
            dataObj?.let {
                statusCode = it.optString("u_stat_list")
                deviceCode = it.optString("d_stat")
                riskBean = RiskBean.parseFromJson(it)
            }
            RXLogUtil.d("refresh dortavik code statusCode=${statusCode}, deviceCode=$deviceCode")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only non-empty codes are added, so before any successful response the map is empty.
     */
    fun buildStatusMap(): Map<String, String> {
        val sMap = mutableMapOf<String, String>()
        if (statusCode.isNotEmpty()) {
            sMap["status_code"] = statusCode
        }
        if (deviceCode.isNotEmpty()) {
            sMap["device_code"] = deviceCode
        }
        return sMap
    }

    /**
     * Limit type 1 limits nothing, 2 limits every offer, 3 limits offers with billingType 1, and 4
     * limits only offers listed for the device's suspicious or illegal class. For example, with
     * type 4, device type "2" and offer 42 in suspiciousLimitOffers, the result is true. When risk
     * is inactive or the type is anything else, nothing is limited.
     */
    fun isOfferLimited(offerId: Int, billingType: Int): Boolean {
        if (isRiskActive()) {
            return when (getLimitType()) {
                1 -> false
                2 -> true
                3 -> if (billingType == 1) true else false
                4 -> if (getDeviceType() == SUSPICIOUS_CODE)
                    if (riskBean.riskMyApp.suspiciousLimitOffers.contains(offerId)) true else false
                else if (getDeviceType() == ILLEGAL_CODE)
                    if (riskBean.riskMyApp.illegalLimitOffers.contains(offerId)) true else false
                else false

                else -> false
            }
        } else {
            return false
        }
    }

    class StateResponseListener : RCustomResponseListener<String>() {
        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            response?.get()?.let {
                parseRiskResponse(it)
            }
        }

        /**
         * Failures are ignored, leaving the last known risk state in place.
         */
        override fun onRequestFailed(what: Int, response: Response<String>?) {
        }

        override fun onCodeError(what: Int, response: Response<String>?) {
        }
    }
}
