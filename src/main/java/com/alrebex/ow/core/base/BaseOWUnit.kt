/*
 * Base for offer-wall ad units that fetch the unit's setting and then its ad data from the server,
 * routing results to subclass hooks. render loads the setting through OWSettingLoader and calls
 * onReady on success, or onError with OW_REQUEST_FAILED on failure. requestFromServer sends the
 * user's parameters and passes the reply to handleResponse, which maps the JSON status to
 * handleData or onError. The what tag given to requestFromServer is passed unchanged to those
 * callbacks.
 */
package com.alrebex.ow.core.base

import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OWSetting
import com.alrebex.core.SettingAdUnit
import com.alrebex.http.HttpClient
import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.core.OWSettingLoader
import com.alrebex.ow.core.manager.ModuleColorManager
import com.alrebex.ow.tools.RequestParams
import com.alrebex.ow.track.EventTracker
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.nohttp.tools.Encryption
import org.json.JSONException
import org.json.JSONObject

abstract class BaseOWUnit(private val unitId: String) : SettingAdUnit(unitId) {

    abstract fun onReady()

    abstract fun onError(what: String, error: RXError)

    @Throws(JSONException::class)
    abstract fun handleData(what: String, json: String)

    /**
     * This is the MD5 of the SDK uid joined to the current millisecond, so two calls for the same
     * uid in the same millisecond give the same id.
     */
    protected fun generateRequestId(): String =
        Encryption.getMD5ForString(RXSDK.RXUid + "_" + System.currentTimeMillis())

    open fun render() {
        EventTracker.trackEvent("ow_unit_render", unitId)
        OWSettingLoader.getInstance().loadSetting(
            getAdType(),
            unitId,
            object : OWSettingLoader.LoadListener {
                // onReady is called before setColors applies this setting's module colors.
                override fun onLoadSuccess(setting: OWSetting) {
                    this@BaseOWUnit.onReady()
                    ModuleColorManager.setColors(setting.moduleColor)
                }

                override fun onLoadFailed() {
                    // Setting failures carry an empty what tag.
                    this@BaseOWUnit.onError("", RXError.OW_REQUEST_FAILED)
                }
            })
    }

    protected fun requestFromServer(what: String = "") {
        HttpClient.request(
            "https://owsdk-tracking.adserver.example/request",
            RequestParams.adParamsForUser(getAdType(), unitId, RXWallImpl.instance.userId),
            object : RCustomResponseListener<String>() {

                override fun onCodeError(code: Int, response: Response<String>?) {
                    this@BaseOWUnit.onError(
                        what,
                        RXError(code, response?.get())
                    )
                }

                override fun onRequestFailed(code: Int, response: Response<String>?) {
                    this@BaseOWUnit.onError(
                        what,
                        RXError(code, response?.get())
                    )
                }

                override fun onRequestSucceed(code: Int, response: Response<String>?) {
                    response ?: return
                    // HTTP 204 No Content is reported as NOT_BID without the body being parsed.
                    if (response.responseCode() == 204) {
                        this@BaseOWUnit.onError(what, RXError.NOT_BID)
                    } else {
                        val ori = response.get()
                        handleResponse(what, ori)
                    }
                }
            }
        )
    }

    private fun handleResponse(what: String, ori: String) {
        try {
            val json = JSONObject(ori)
            // A missing status becomes -9999, which falls to the else branch and is reported with
            // the msg text, or "unknown" if msg is absent.
            val status = json.optInt("status", -9999)
            val msg = json.optString("msg", "unknown")
            when (status) {
                1 -> {
                    val data = json.optJSONObject("data")
                    // A non-empty data object goes to handleData, and an empty one is reported as
                    // NOT_BID. handled is null only when data is absent or not an object, and that
                    // case is then reported with status 1 and msg.
                    val handled = data?.let {
                        if (it.length() > 0) {
                            handleData(what, it.toString())
                        } else {
                            onError(what, RXError.NOT_BID)
                        }
                    }
                    if (handled == null) {
                        onError(what, RXError(status, msg))
                    }
                }
                1006 -> {
                    onError(what, RXError.APP_ID_NOT_MATCH)
                }
                else -> {
                    // Here the status is passed to RXError as a string, unlike the Int used in the
                    // status 1 branch.
                    onError(what, RXError(status.toString(), msg))
                }
            }
        } catch (e: JSONException) {
            onError(what, RXError.SERVE_ERROR)
        }
    }
}
