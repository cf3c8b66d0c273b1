/*
 * Wraps a loaded offer as the ad object given to the app. The first getIconResource call reports
 * an impression. Each accepted click reports show success, opens the offer wall and starts the
 * offerRequest timer. When that request delivers a new offer, only offerWallImpressionUrl and
 * appendParams are copied into the held offer, which then goes back to eventHandler. release stops
 * the timer, which creates offerRequest lazily if it was never used.
 */
package com.alrebex.offerwall.nativeicon

import com.alrebex.cache.database.entity.OfferOWNativeIcon
import com.alrebex.out.RXAdInfo
import com.alrebex.out.ow.nativeicon.RXOWNativeIcon
import com.alrebex.out.ow.nativeicon.RXOWNativeIconEventListener

class OWNativeIconAd(
    private val requestId: String,
    val offer: OfferOWNativeIcon,
) : RXOWNativeIcon {
    private val adInfo by lazy {
        RXAdInfo(offer.unitId)
    }
    private val offerRequest by lazy {
        // The callback changes the same offer object that eventHandler already holds.
        NativeIconOfferRequest(offer, adInfo) { offerResult ->
            offer.run {
                offerWallImpressionUrl = offerResult.offerWallImpressionUrl
                appendParams = offerResult.appendParams
            }
            eventHandler.setOffer(offer)
        }
    }
    private val eventHandler = NativeIconEventHandler(
        requestId,
        offer
    )
    private var impressionSent = false
    /**
     * Starting at 0 lets the first click through, because the current time is far past 2000 ms.
     */
    private var lastClickTime = 0L
    private val clickIntervalMs = 2000L

    override fun setRXOWNativeIconListener(pRXNativeIconEventListener: RXOWNativeIconEventListener) {
        eventHandler.setListener(pRXNativeIconEventListener)
    }

    override fun click() {
        // For example, after a click at 10000 ms, a click at 11500 (gap 1500) is ignored and one
        // at 12001 (gap 2001) goes through; a gap of exactly 2000 is ignored too.
        val now = System.currentTimeMillis()
        // Clicks within the interval are ignored
        if (now - lastClickTime > clickIntervalMs) {
            lastClickTime = now
            eventHandler.run {
                // This runs on every accepted click, so the stored icon is deleted and the
                // listener notified each time.
                onAdShowSuccess(adInfo)
                openOfferWall()
                offerRequest.startTimer()
            }
        }
    }

    override fun getIconResource(): String {
        // Impression is reported only once
        if (!impressionSent) {
            impressionSent = true
            eventHandler.trackImpression()
        }
        return offer.imageUrl
    }

    override fun release() {
        offerRequest.stopTimer()
    }
}
