/*
 * Sends the ad request for a unit and routes every outcome into two subclass hooks. load refreshes
 * a stale template. Subclasses call requestFromServer, which sends the ad type, unitId and bid
 * floor, then turns a 204, an HTTP error or the JSON body into onRequestFail or onRequestSuccess,
 * passing along the caller-chosen what tag.
 */
package com.alrebex.core

import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.http.HttpClient
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.nohttp.tools.Encryption
import com.alrebex.tools.ParamsTool
import org.json.JSONException
import org.json.JSONObject

internal abstract class BaseAdLoadController(private val unitId: String, private val bidFloor: Double) : AdStrategyController(unitId) {

    abstract fun onRequestFail(what: String, error: RXError)

    @Throws(JSONException::class)
    abstract fun onRequestSuccess(what: String, json: String)

    /**
     * MD5 of the SDK user id joined with the current millisecond time, so two calls in the same
     * millisecond give the same id.
     */
    protected fun generateRequestId(): String =
        Encryption.getMD5ForString("${RXSDK.getRXUid()}_${System.currentTimeMillis()}")

    open fun load() {
        refreshTemplateIfStale()
    }

    private fun parseResponse(what: String, ori: String) {
        try {
            val json = JSONObject(ori)
            val code = json.optInt("status", -9999)
            val msg = json.optString("msg", "unknown")
            // Status 1 with a non-empty ad_info array succeeds and passes the array's JSON text.
            // Status 1 without data or ad_info fails with that status and msg, and an empty array
            // gives NOT_BID. Code 1006 maps to APP_ID_NOT_MATCH, and any other code keeps its own
            // code and msg.
            when (code) {
                1 -> {
                    val data = json.optJSONObject("data")
                    val ad = data?.optJSONArray("ad_info")
                    if (data == null || ad == null) {
                        onRequestFail(what, RXError(code, msg))
                    } else if (ad.length() > 0) {
                        onRequestSuccess(what, ad.toString())
                    } else {
                        onRequestFail(what, RXError.NOT_BID)
                    }
                }

                1006 -> onRequestFail(what, RXError.APP_ID_NOT_MATCH)
                else -> onRequestFail(what, RXError(code.toString(), msg))
            }
        } catch (e: JSONException) {
            // Malformed JSON, or a JSONException thrown by onRequestSuccess, is reported as
            // SERVE_ERROR.
            onRequestFail(what, RXError.SERVE_ERROR)
        }
    }

    protected fun requestFromServer(what: String = "") {
        HttpClient.request(
            url = "https://api.adsdk.example/sdk/v1",
            param = ParamsTool.structureAdRequestParam(getAdType(), unitId, bidFloor),
            callback = object : RCustomResponseListener<String>() {
                override fun onRequestSucceed(code: Int, response: Response<String>?) {
                    if (response == null) return
                    // 204 means no ad was bid for this request
                    if (response.responseCode() == 204) {
                        onRequestFail(what, RXError.NOT_BID)
                    } else {
                        parseResponse(what, response.get())
                    }
                }

                override fun onCodeError(code: Int, response: Response<String>?) {
                    onRequestFail(what, RXError(code, response?.get()))
                }

                override fun onRequestFailed(code: Int, response: Response<String>?) {
                    onRequestFail(what, RXError(code, response?.get()))
                }
            }
        )
    }
}
