/*
 * Re-requests a native icon offer for the same unit as an existing offer. handleData builds a new
 * offer from the response, tagged with the inherited requestId. A valid offer goes to
 * offerCallback, becomes curOffer, and reset is called; an invalid one goes to handleError as
 * AD_ERROR_OFFER.
 */
package com.alrebex.offerwall.nativeicon

import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferOWNativeIcon
import com.alrebex.out.RXAdInfo
import com.alrebex.ow.core.base.BaseOfferUnit
import org.json.JSONObject

class NativeIconOfferRequest(
    private val offer: OfferOWNativeIcon,
    private val adInfo: RXAdInfo,
    offerCallback: (OfferOWNativeIcon) -> Unit,
) : BaseOfferUnit<OfferOWNativeIcon>(offer, offerCallback) {

    override fun getAdType(): Int = 14

    override fun handleData(what: String, json: String) {
        val retry = OfferOWNativeIcon().apply {
            unitId = offer.unitId
            requestId = this@NativeIconOfferRequest.requestId
            parseJson(offer.unitId, JSONObject(json))
        }
        if (retry.isParamsValid()) {
            // The callback runs before curOffer is replaced, so it still sees the previous
            // curOffer.
            offerCallback?.invoke(retry)
            curOffer = retry
            reset()
        } else {
            handleError(RXError.AD_ERROR_OFFER)
        }
    }
}
