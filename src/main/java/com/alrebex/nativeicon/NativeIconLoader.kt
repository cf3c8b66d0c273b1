package com.alrebex.nativeicon

import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OfferNativeIcon
import com.alrebex.cache.database.repository.NativeIconRepository
import com.alrebex.constants.AdTypeConstants
import com.alrebex.core.BiddingAdUnit
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd

/**
 * Loads a unit's native icon: a cached offer while the unit's setting keeps it valid, else one
 * from the ad server, which is then cached.
 */
internal class NativeIconLoader(
    private val iconUnitId: String,
    private val listener: RXSdkAd.RXNativeIconAdListener
) : BiddingAdUnit(iconUnitId, 0.0) {

    private val adInfo by lazy { RXAdInfo(iconUnitId) }
    private var requestId = ""

    override fun getAdType(): Int = AdTypeConstants.AD_TYPE_4

    override fun load() {
        super.load()
        requestId = generateRequestId()
        if (!RXSDK.isInitialized()) return onLoadFailed(RXError.NOT_INITIALIZED)
        if (getState() == 3) {
            listener.failure(adInfo, RXError.AD_REQUESTING)
            return
        }
        setState(3)
        val cached = NativeIconRepository.getNativeIconByUnitId(iconUnitId)
        if (cached != null && cached.isCacheValid(getSetting().adCacheTime)) {
            onOfferLoaded(cached)
        } else {
            requestFromServer()
        }
    }

    override fun onResponse(what: String, json: String) {
        val offer = OfferNativeIcon.build(iconUnitId, requestId, json) ?: return onLoadFailed(RXError.AD_ERROR_OFFER)
        NativeIconRepository.updateOrAddNativeIcon(offer)
        onOfferLoaded(offer)
    }

    override fun onRequestError(what: String, error: RXError) = onLoadFailed(error)

    private fun onOfferLoaded(offer: OfferNativeIcon) {
        setState(1)
        applyPrice(adInfo, offer)
        listener.success(adInfo, NativeIconAd(offer.requestId, offer))
    }

    private fun onLoadFailed(error: RXError) {
        setState(2)
        listener.failure(adInfo, error)
    }
}
