/*
 * Loads a flow icon offer for one unit. A load or refresh first looks for a stored offer in
 * OfferFlowIconRepository and falls back to a server request whose response is parsed and stored.
 * Either way the offer's preload image is fetched on a background thread, and only when that
 * succeeds is the price applied and the listener told the ad is loaded. The state is set to 3
 * while a request runs, 1 once an offer is found and 2 after a failure. Analytics event names pick
 * the refresh or load variant from isRefresh.
 */
package com.alrebex.flowicon

import com.alrebex.AppLifecycleManager
import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OfferFlowIcon
import com.alrebex.cache.database.repository.OfferFlowIconRepository
import com.alrebex.core.BiddingAdUnit
import com.alrebex.out.RXSdkAd
import com.alrebex.out.RXAdInfo
import com.alrebex.rcommonlib.ext.ImageUtils2
import com.alrebex.rcommonlib.tools.ThreadUtils
import com.alrebex.tools.eventagent.EventAgent
import java.util.concurrent.ConcurrentHashMap

class FlowIconLoader (unitId: String, bidFloor: Double, private val listener: RXSdkAd.RXFlowIconAdListener): BiddingAdUnit(unitId, bidFloor) {

    companion object {
        /**
         * Shared by all loaders and backed by a ConcurrentHashMap, so threads can read and write
         * it without outside locking.
         */
        internal val instances: MutableMap<String, FlowIconAd> = ConcurrentHashMap<String, FlowIconAd>()
    }

    private val iconUnitId  = unitId
    private val iconBidFloor  = bidFloor
    /**
     * Holds only the unit id; applyPrice adds the price once the preload succeeds, and the same
     * instance is passed to every listener call.
     */
    private val adInfo by lazy { RXAdInfo(iconUnitId) }
    /**
     * Event id of the request currently running; the success and failure events read it.
     */
    private var eventId = ""
    private var isRefresh = false

    override fun getAdType(): Int {
        return 5
    }

    override fun load() {
        requestLoad(false)
    }

    fun requestLoad(isRefresh: Boolean) {
        super.load()
        val requestId = generateRequestId()
        val requestName = if (isRefresh) "rx_flow_refresh" else "rx_flow_load"
        // A call that overlaps a running request leaves eventId and isRefresh alone, so the
        // running request still reports under its own id, while the rejected call tracks with its
        // fresh requestId.
        if (state != 3) {
            eventId = requestId
            this.isRefresh = isRefresh
        }

        EventAgent.track(requestName, iconUnitId, template.templateId.toString(), eventId = requestId, requestTimes = showCount)
        if (!RXSDK.isInitialized()) {
            onLoadFailed(RXError.NOT_INITIALIZED)
            return
        }
        // 3: a request is already running
        if (state == 3) {
            listener.failure(adInfo, RXError.AD_REQUESTING)
            EventAgent.track("${requestName}_failure", iconUnitId, template.templateId.toString(), eventId = requestId, requestTimes = showCount, reportExtra = mapOf("reason" to "${RXError.AD_REQUESTING}"))
            return
        }
        // Marked as running before the cache lookup, so a second call made in the meantime is
        // rejected with AD_REQUESTING.
        setState(3)
        val offer = OfferFlowIconRepository.getInstance().getEffectiveOffer(setting, iconUnitId)
        if (offer != null) {
            // A cache hit skips the network, and the success event records is_cache as true.
            onOfferLoaded(offer, true)
        } else {
            requestFromServer()
        }
    }

    override fun onRequestError(what: String, error: RXError) {
        onLoadFailed(error)
    }

    override fun onResponse(what: String, response: String) {
        // Fails with AD_ERROR_OFFER both when the response cannot be built into an offer and when
        // the repository returns null on storing it.
        var offer: OfferFlowIcon? = OfferFlowIcon.build(iconUnitId, response)
        offer = if (offer != null) {
            OfferFlowIconRepository.getInstance().addOfferAndGet(offer)
        } else {
            onLoadFailed(RXError.AD_ERROR_OFFER)
            return
        }
        if (offer == null) {
            onLoadFailed(RXError.AD_ERROR_OFFER)
            return
        }
        onOfferLoaded(offer)
    }

    private fun onOfferLoaded(offer: OfferFlowIcon, isCache: Boolean = false) {
        // The state becomes 1 before the image is fetched. A later preload error reports
        // AD_ERROR_DATA_PARSE to the listener but leaves the state at 1 and records no failure
        // event.
        setState(1)
        ThreadUtils.execute { preloadImage(offer, this@FlowIconLoader) }
        EventAgent.track(chooseEventName("rx_flow_refresh_success", "rx_flow_load_success"), iconUnitId, template.templateId.toString(), offerId = offer.offerId, eventId = eventId, requestTimes = showCount, reportExtra = mapOf("is_cache" to isCache))
    }

    private fun chooseEventName(refresh: String, load: String): String {
        return if (isRefresh) refresh else load
    }

    /**
     * Takes the loader explicitly so the callback reaches its private listener and adInfo. The
     * listener is called from the preload callback, not from the load call.
     */
    private fun preloadImage(offer: OfferFlowIcon, loader: FlowIconLoader) {
        val imageUrl = offer.preloadImageUrl
        val context = AppLifecycleManager.getInstance().context
        ImageUtils2.preload(imageUrl, context, object : ImageUtils2.Callback {
            override fun onError(reason: String) {
                loader.listener.failure(loader.adInfo, RXError.AD_ERROR_DATA_PARSE)
            }

            override fun onSuccess() {
                loader.applyPrice(loader.adInfo, offer)
                loader.listener.loaded(loader.adInfo)
            }
        })
    }

    private fun onLoadFailed(error: RXError) {
        // Sets state 2, so a new requestLoad passes the running-request check.
        setState(2)
        listener.failure(adInfo, error)
        EventAgent.track(chooseEventName("rx_flow_refresh_failure", "rx_flow_load_failure"), iconUnitId, template.templateId.toString(), eventId = eventId, requestTimes = showCount, reportExtra = mapOf("reason" to "$error"))
    }
}
