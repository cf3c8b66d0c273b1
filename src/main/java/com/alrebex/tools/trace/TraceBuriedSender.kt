/*
 * Sends each crash report synchronously to the analytics endpoint. The report JSON is wrapped in a
 * one-element array under the key RX_CRASH, and that array's text becomes the "message" parameter
 * of TraceBuriedData's map. A failed request raises ReportSenderException. The nested factory
 * creates this sender for the trace library.
 */
package com.alrebex.tools.trace

import android.content.Context
import com.alrebex.rcommonlib.nohttp.NoHttp
import com.alrebex.rcommonlib.nohttp.RequestMethod
import com.alrebex.rcommonlib.nohttp.rest.StringRequest
import com.alrebex.rcommonlib.nohttp.rest.SyncRequestExecutor
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.trace.config.CoreConfiguration
import com.alrebex.trace.data.CrashReportData
import com.alrebex.trace.sender.ReportSender
import com.alrebex.trace.sender.ReportSenderException
import com.alrebex.trace.sender.ReportSenderFactory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TraceBuriedSender(
    private val context: Context,
    private val config: CoreConfiguration
) :
    ReportSender {

    companion object {
        private const val CRASH_KEY = "RX_CRASH"
    }

    @Throws(ReportSenderException::class)
    override fun send(context: Context, errorContent: CrashReportData) {
        super.send(context, errorContent)
        NoHttp.initialize(context)
        val url = "https://sdk-stat.example/sdk_analytics"
        val request = StringRequest(url, RequestMethod.POST)
        // If the report JSON cannot be parsed, the error is only logged and the array stays empty,
        // so "[]" is still posted as the message.
        val value = buildReportArray(errorContent)
        request.add(TraceBuriedData.structureAnalyticsParams(context, errorContent, value.toString()))
        // Runs on the calling thread and blocks until the response arrives.
        val response = SyncRequestExecutor.execute(request)
        // The send counts as successful only when NoHttp reports success and the code is 2xx. For
        // example, a 304 or a transport failure throws and marks this send as failed.
        if (!response.isSucceed || response.responseCode() !in 200..299) {
            throw ReportSenderException("RXTrace buried report send failed, code ${response.responseCode()}")
        }

    }

    private fun buildReportArray(errorContent: CrashReportData): JSONArray {
        val reportArray = JSONArray()
        try {
            val report = JSONObject(errorContent.toJSON());
            reportArray.put(wrapMessage(report))
        } catch (jsonException: JSONException) {
            RXLogUtil.e("RXTrace create buried report message error cause by $jsonException")
        }
        return reportArray
    }

    @Throws(JSONException::class)
    private fun wrapMessage(message: JSONObject?): JSONObject {
        val root = JSONObject()
        root.put("key", CRASH_KEY)
        if (null != message) {
            // The report is stored as a JSON string inside the object, not as a nested object. The
            // result looks like {"key":"RX_CRASH","value":"{\"A\":1}"}. A null message yields only
            // the key.
            root.put("value", JSONObject(message.toString()).toString())
        }
        return root
    }

    class TraceBuriedSenderFactory : ReportSenderFactory {
        override fun create(context: Context, config: CoreConfiguration): ReportSender {
            return TraceBuriedSender(context, config)
        }

        /**
         * Defers to the interface's default enablement rule.
         */
        override fun enabled(configuration: CoreConfiguration): Boolean {
            return super.enabled(configuration)
        }
    }

}
