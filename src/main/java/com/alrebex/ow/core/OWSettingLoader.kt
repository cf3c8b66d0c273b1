/*
 * Loads the offer-wall setting for an ad unit, returning a cached copy when the repository has one
 * and otherwise fetching it over HTTP. loadSetting checks SDK initialization, calls
 * RiskStateManager.requestRiskState, then consults the cache. On a cache miss,
 * SettingResponseListener parses the reply, stores the parsed setting through OWSettingRepository
 * and reports it via LoadListener. One shared loader is created lazily, and it holds no state of
 * its own.
 */
package com.alrebex.ow.core

import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OWSetting
import com.alrebex.cache.database.repository.OWSettingRepository
import com.alrebex.http.HttpClient
import com.alrebex.ow.core.manager.RiskStateManager
import com.alrebex.ow.tools.RequestParams
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.utils.RXLogUtil
import org.json.JSONObject

class OWSettingLoader private constructor() {

    companion object {

        /**
         * Synchronized lazy initialization means concurrent first calls to getInstance still build
         * only one loader.
         */
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OWSettingLoader()
        }

        fun getInstance(): OWSettingLoader = INSTANCE
    }

    /**
     * unitId is used here only in log messages; transport errors, code errors, a failure status, a
     * thrown exception and a null response each end in onLoadFailed on the optional listener.
     */
    private class SettingResponseListener(
        private val unitId: String,
        private val listener: LoadListener?
    ) : RCustomResponseListener<String>() {

        override fun onCodeError(what: Int, response: Response<String>?) {
            listener?.onLoadFailed()
        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {
            listener?.onLoadFailed()
        }

        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            response?.let {
                try {
                    val result = JSONObject(it.get())
                    // A missing status field defaults to 2, so a reply without status is treated
                    // like an explicit status 2, and any other value goes on to parsing.
                    val status = result.optInt("status", 2)
                    if (status == 2) {
                        RXLogUtil.e("load ow setting failed: $status")
                        listener?.onLoadFailed()
                        return
                    }
                    val data = result.optJSONObject("data")
                    val owSetting = OWSetting.fromJson("-1", data)
                    owSetting?.let { setting ->
                        RXLogUtil.d("load ow setting success, save to cache, unitId: $unitId")
                        OWSettingRepository.updateOrAddSetting(setting)
                        listener?.onLoadSuccess(setting)
                    }
                } catch (e: Exception) {
                    RXLogUtil.d("get ow setting failed: response get result failed, unitId: $unitId")
                    listener?.onLoadFailed()
                }
            } ?: kotlin.run {
                RXLogUtil.d("get ow setting failed: response is null, unitId: $unitId")
                listener?.onLoadFailed()
            }
        }
    }

    interface LoadListener {
        fun onLoadSuccess(setting: OWSetting)
        fun onLoadFailed()
    }

    /**
     * When the SDK is not initialized or the cache hits, the listener is called synchronously on
     * the caller's thread; otherwise it is called later from the HTTP response listener.
     */
    fun loadSetting(adType: Int, unitId: String, listener: LoadListener? = null) {
        if (!RXSDK.isInitialized()) {
            RXLogUtil.d("sdk has not been inited, offer wall setting loaded failed")
            listener?.onLoadFailed()
            return
        }
        // This runs before the cache check, so it is called on every load past the init check,
        // whether or not the cache hits.
        RiskStateManager.requestRiskState()
        // A cached setting returns at once, and no network request is made.
        val cache = OWSettingRepository.getOWSettingByUnitId()
        if (cache != null) {
            listener?.onLoadSuccess(cache)
            return
        }
        HttpClient.request(
            "https://owsdk-setting.adserver.example/unit/v1",
            RequestParams.adParams(adType, unitId),
            SettingResponseListener(unitId, listener)
        )
    }
}
