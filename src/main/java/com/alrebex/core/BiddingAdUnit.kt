/*
 * Requests bids for one ad unit from the ad server and routes the reply either to onResponse with
 * the ad list JSON or to onRequestError. Each request first increments a per-unit request counter
 * and sends it along with the ad type, unitId and bid floor. The counter is refreshed when the
 * server answers 204 or returns an ad_info array. Subclasses implement both callbacks and call
 * requestFromServer; the base load only refreshes a stale template, and overrides add the rest.
 */
package com.alrebex.core

import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OfferBase
import com.alrebex.cache.database.repository.RequestTimesRepository
import com.alrebex.http.HttpClient
import com.alrebex.out.RXAdInfo
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.nohttp.tools.Encryption
import com.alrebex.Const
import com.alrebex.tools.ParamsTool
import org.json.JSONException
import org.json.JSONObject

internal abstract class BiddingAdUnit(
    private val unitId: String,
    private val bidFloor: Double
) : SettingAdUnit(unitId) {

    protected fun applyPrice(adInfo: RXAdInfo, offer: OfferBase) {
        adInfo.setPrice(offer.getPrice())
    }

    /**
     * Hashes the SDK user id and the current millisecond time joined by an underscore, so two
     * calls for the same user within one millisecond give the same id.
     */
    protected fun generateRequestId(): String {
        val time = System.currentTimeMillis()
        val text = "${RXSDK.getRXUid()}_${time}"
        return Encryption.getMD5ForString(text)
    }

    /**
     * what is a caller-chosen tag handed unchanged to onResponse or onRequestError, letting the
     * caller tell requests apart; it defaults to empty.
     */
    protected fun requestFromServer(what: String = "") {
        val requestTimesRepo = RequestTimesRepository
        val requestTimes = requestTimesRepo.incrementRequestTimes(unitId)
        HttpClient.request(
            "https://stsdk.adserver.example/sdk/v1",
            ParamsTool.structureAdRequestParam(getAdType(), unitId, bidFloor)
                .apply { put(Const.Params.REQ_TIMES, requestTimes) },
            object : RCustomResponseListener<String>() {
                override fun onRequestSucceed(code: Int, response: Response<String>?) {
                    // A null response fires neither callback, so the caller hears nothing for that
                    // request.
                    response?.let {
                        // A 204 reply means no bid: it reports NOT_BID and refreshes the counter
                        // without parsing a body.
                        if (response.responseCode() == 204) {
                            onRequestError(what, RXError.NOT_BID)
                            val requestTimesRepo = RequestTimesRepository
                            requestTimesRepo.refreshRequestTimes(unitId)
                        } else {
                            val responseBean = response.get()
                            parseResponse(what, responseBean)
                        }
                    }
                }

                override fun onRequestFailed(code: Int, response: Response<String>?) {
                    onRequestError(what, RXError(code, response?.get()))
                }

                override fun onCodeError(code: Int, response: Response<String>?) {
                    onRequestError(what, RXError(code, response?.get()))
                }

            }
        )
    }

    private fun parseResponse(what: String, ori: String) {
        try {
            val json = JSONObject(ori)
            // A missing status reads as -9999 and falls into the generic branch, with msg or
            // "unknown" as the message.
            val status = json.optInt("status", -9999)
            val msg = json.optString("msg", "unknown")
            // Each branch yields an error or null. Null is reached only when status is 1 and
            // ad_info is a non-empty array, which means onResponse has already run.
            val failedError = when (status) {
                1 -> {
                    val data = json.optJSONObject("data")
                    val adListJsonArray = data?.optJSONArray("ad_info")
                    if (adListJsonArray != null) {
                        val requestTimesRepo = RequestTimesRepository
                        requestTimesRepo.refreshRequestTimes(unitId)

                        // An empty ad_info array still refreshes the counter but is reported as no
                        // bid.
                        if (adListJsonArray.length() > 0) {
                            onResponse(what, adListJsonArray.toString())
                            null
                        } else {
                            RXError.NOT_BID
                        }
                    } else {
                        // Status 1 without data.ad_info reports the server's own status and
                        // message.
                        RXError(status, msg)
                    }
                }

                1006 -> {
                    RXError.APP_ID_NOT_MATCH
                }

                else -> {
                    RXError(status.toString(), msg)
                }
            }

            failedError?.let {
                onRequestError(what, failedError)
            }
        } catch (e: JSONException) {
            // Malformed JSON, including a JSONException thrown by a subclass's onResponse, is
            // reported as SERVE_ERROR.
            onRequestError(
                what,
                RXError.SERVE_ERROR
            )
        }
    }

    @Throws(JSONException::class)
    abstract fun onResponse(what: String, json: String)

    abstract fun onRequestError(what: String, error: RXError)

    open fun load() {
        refreshTemplateIfStale()
    }

}
