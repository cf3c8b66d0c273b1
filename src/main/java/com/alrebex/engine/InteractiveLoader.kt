/*
 * Loads one interactive offer per unit id. load reuses a cached offer that is still valid for the
 * setting; otherwise it deletes the stale entry and requests the ad server. The first ad_info
 * entry of a status-1 response is kept in memory and cached in InteractiveRepository. show passes
 * the loaded offer to ClickHandler with two listener adapters. A successful jump deletes the
 * cached entry, so the next load fetches again. load must run before show, and requestId ties the
 * load, show and close events together.
 */
package com.alrebex.engine

import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OfferInteractive
import com.alrebex.cache.database.entity.Setting
import com.alrebex.cache.database.repository.InteractiveRepository
import com.alrebex.cache.database.repository.RequestTimesRepository
import com.alrebex.click2.ClickHandler
import com.alrebex.click2.bean.ClickableBean
import com.alrebex.click2.listener.AdInteractionListenerAdapter
import com.alrebex.click2.listener.ClickJumpCallback
import com.alrebex.http.HttpClient
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.nohttp.tools.Encryption
import com.alrebex.tools.AdRequestParams
import com.alrebex.tools.eventagent.EventAgent
import org.json.JSONException
import org.json.JSONObject

class InteractiveLoader(
    private val adType: Int,
    private val unitId: String,
    private val setting: Setting,
    private val bidFloor: Double
) {
    /**
     * Set by a cache hit or by saveOffer, and never cleared in this class, so hasOffer stays true
     * after a show.
     */
    private var loadedOffer: OfferInteractive? = null
    private var requestId = ""

    fun hasOffer(): Boolean = loadedOffer != null

    /**
     * With no loaded offer, clickCallback(false) is called at once and no show event is tracked.
     */
    fun show(clickCallback: (Boolean) -> Unit, closeCallback: () -> Unit) {
        loadedOffer?.let {
            ClickHandler(it.unitId).handle(
                it,
                ClickJumpListener(clickCallback, this),
                CloseListener(closeCallback, this)
            )

            EventAgent.track("rx_c2i_show", unitId, null, loadedOffer?.offerId, requestId, 0)
        } ?: clickCallback(false)
    }

    private fun parseResponse(ori: String) {
        try {
            val json = JSONObject(ori)
            // A missing status defaults to -9999, which falls to the else branch as
            // RXError("-9999", msg).
            val status = json.optInt("status", -9999)
            val msg = json.optString("msg", "unknown")

            when (status) {
                1 -> {
                    val data = json.optJSONObject("data")
                    val ad = data?.optJSONArray("ad_info")
                    // If ad_info is present, request times are refreshed even when the array is
                    // empty. An empty array reports NOT_BID, while a missing array reports the
                    // status and msg.
                    if (ad != null) {
                        RequestTimesRepository.instance.refreshRequestTimes(unitId)
                        if (ad.length() > 0)
                            saveOffer(ad.getJSONObject(0))
                        else {
                            reportLoadFailure(RXError.NOT_BID)
                        }
                    } else {
                        reportLoadFailure(RXError(status, msg))
                    }
                }

                1006 -> {
                    reportLoadFailure(RXError.APP_ID_NOT_MATCH)
                }

                else -> {
                    reportLoadFailure(RXError(status.toString(), msg))
                }
            }
        } catch (e: JSONException) {
            // Covers malformed JSON and a non-object first ad_info entry, since getJSONObject
            // throws JSONException.
            reportLoadFailure(RXError.SERVE_ERROR)
        }
    }

    /**
     * Only tracks the failure: loadedOffer is left as it was and no caller callback is invoked.
     */
    private fun reportLoadFailure(error: RXError) {
        EventAgent.track("rx_c2i_load_failure", unitId, null, null, requestId, 0, error.msg)
    }

    private fun saveOffer(json: JSONObject) {
        // unitId and requestId are assigned after fromJson, so the offer holds the loader's values
        // whatever fromJson set.
        val tempOffer = OfferInteractive().apply {
            fromJson(json)
            unitId = this@InteractiveLoader.unitId
            requestId = this@InteractiveLoader.requestId
        }
        loadedOffer = tempOffer
        InteractiveRepository.instance.cacheOffer(tempOffer)

        EventAgent.track("rx_c2i_load_success", unitId, null, tempOffer.offerId, requestId, 0)
    }

    fun load() {
        // Each load gets a new requestId, the MD5 of the SDK uid joined to the current time in
        // milliseconds.
        val id = "${RXSDK.RXUid}_${System.currentTimeMillis()}"
        requestId = Encryption.getMD5ForString(id)
        EventAgent.track("rx_c2i_load", unitId, null, null, requestId, 0, null as String?)

        val repo = InteractiveRepository.instance
        val cached = repo.getByUnitId(unitId)
        if (cached != null) {
            // A valid cached offer is reused without a request, and the request counter is not
            // incremented.
            if (cached.isCacheValid(setting)) {
                loadedOffer = cached
                EventAgent.track("rx_c2i_load_success", unitId, null, cached.offerId, requestId, 0)
            } else {
                repo.deleteByUnitId(unitId)
                sendRequest()
            }
        } else {
            sendRequest()
        }
    }

    private fun sendRequest() {
        // The incremented count goes into both the request parameters and the pre-load event.
        val requestTimes = RequestTimesRepository.instance.incrementRequestTimes(unitId)
        EventAgent.track("rx_c2i_pre_load", unitId, null, null, requestId, requestTimes)

        val params = mutableMapOf<String, Any>().apply {
            putAll(AdRequestParams.build(adType, unitId, bidFloor, requestTimes))
            // Added after the built parameters, so it replaces any inc_traffic value that
            // AdRequestParams set.
            put("inc_traffic", 1)
        }
        HttpClient.request("https://api.adplatform.example/sdk/v1", params,

            object : RCustomResponseListener<String>() {
                override fun onRequestSucceed(code: Int, response: Response<String>?) {
                    // A null response tracks nothing and leaves the loader without an offer.
                    response?.let {
                        // HTTP 204 is treated as no bid, with no body to parse.
                        if (it.responseCode() == 204) {
                            reportLoadFailure(RXError.NOT_BID)
                            RequestTimesRepository.instance.refreshRequestTimes(unitId)
                        } else {
                            val ori = it.get()
                            parseResponse(ori)
                        }
                    }
                }

                override fun onRequestFailed(code: Int, response: Response<String>?) {
                    // Both failure paths track the code and the response body as the error
                    // message.
                    val msg = response?.get()
                    reportLoadFailure(RXError(code, msg))
                }

                override fun onCodeError(code: Int, response: Response<String>?) {
                    reportLoadFailure(RXError(code, response?.get()))
                }
            })
    }

    /**
     * Keeps the loader so the close event reads its current offer and request ids.
     */
    class CloseListener(
        private val closeCallback: () -> Unit,
        private val loader: InteractiveLoader
    ) : AdInteractionListenerAdapter() {
        override fun onAdClosed() {
            closeCallback()

            EventAgent.track(
                "rx_c2i_close", loader.unitId, null, loader.loadedOffer?.offerId,
                loader.requestId, 0
            )
        }

    }

    class ClickJumpListener(
        private val clickCallback: (Boolean) -> Unit,
        private val loader: InteractiveLoader
    ) : ClickJumpCallback {
        /**
         * Start, jump success and jump failure are ignored; only the target outcome reaches the
         * caller.
         */
        override fun onStart(pClickableBeanInterface: ClickableBean?) {
        }

        override fun onClickJumpSuccess(
            pClickableBeanInterface: ClickableBean?,
            jumpResult: ClickableBean.JumpResult?
        ) {
        }

        override fun onClickJumpFailure(
            pClickableBeanInterface: ClickableBean?,
            jumpResult: ClickableBean.JumpResult?
        ) {
        }

        override fun onJump2TargetSuccess(
            pClickableBeanInterface: ClickableBean?,
            jumpResult: ClickableBean.JumpResult?
        ) {
            // The cached entry is deleted after a successful jump, but loadedOffer stays set.
            clickCallback(true)
            InteractiveRepository.instance.deleteByUnitId(loader.unitId)
        }

        override fun onJump2TargetFailure(
            pClickableBeanInterface: ClickableBean?,
            jumpResult: ClickableBean.JumpResult?
        ) {
            // A failed jump keeps the cached offer for reuse.
            clickCallback(false)
        }
    }
}
