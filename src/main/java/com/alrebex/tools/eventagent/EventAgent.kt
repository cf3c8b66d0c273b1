package com.alrebex.tools.eventagent

import com.alrebex.Const
import com.alrebex.http.HttpClient
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.ParamsTool
import org.json.JSONObject

/**
 * Sends the SDK's analytics events to its statistics server, one request an event; the event and
 * its fields go as JSON in the "message" parameter. A failed send is only logged.
 */
object EventAgent {

    @JvmStatic
    @JvmOverloads
    fun onEvent(
        name: String,
        unitId: String,
        templateId: String,
        offerId: String,
        requestId: String,
        requestTimes: Int,
        extra: Map<String, Any?>? = null
    ) = send(name, unitId, templateId, offerId, requestId, requestTimes, extra)

    @JvmStatic
    fun onEventWithExtra(
        name: String,
        unitId: String,
        templateId: String,
        offerId: String,
        requestId: String,
        requestTimes: Int,
        extra: Map<String, Any?>?
    ) = send(name, unitId, templateId, offerId, requestId, requestTimes, extra)

    @JvmStatic
    fun track(
        name: String,
        unitId: String,
        templateId: String,
        offerId: String = "",
        eventId: String = "",
        requestTimes: Int = 0,
        reportExtra: Map<String, Any?>? = null
    ) = send(name, unitId, templateId, offerId, eventId, requestTimes, reportExtra)

    private fun send(
        name: String,
        unitId: String,
        templateId: String,
        offerId: String,
        requestId: String,
        requestTimes: Int,
        extra: Map<String, Any?>?
    ) {
        val message = JSONObject()
            .put("key", name)
            .put("unit_id", unitId)
            .put("template_id", templateId)
            .put("offer_id", offerId)
            .put("request_id", requestId)
            .put(Const.Params.REQ_TIMES, requestTimes)
            .put("ts", System.currentTimeMillis())
        extra?.forEach { (key, value) -> message.put(key, value) }
        val params = ParamsTool.structureAnalyticsParams(message.toString())
        params["unit_id"] = unitId
        HttpClient.request(Const.ApiUrls.RSDKAnalytics_URL, params, object : RCustomResponseListener<String>() {
            override fun onRequestSucceed(what: Int, response: Response<String>?) {}

            override fun onRequestFailed(what: Int, response: Response<String>?) {
                RXLogUtil.d("event $name not sent: ${response?.exception?.message}")
            }

            override fun onCodeError(what: Int, response: Response<String>?) {
                RXLogUtil.d("event $name not sent: $what")
            }
        })
    }
}
