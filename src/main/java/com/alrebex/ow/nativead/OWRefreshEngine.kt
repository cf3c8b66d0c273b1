package com.alrebex.ow.nativead

import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferOWNative
import com.alrebex.out.RXAdInfo
import com.alrebex.ow.core.base.BaseOfferUnit
import org.json.JSONObject

/**
 * After a click, asks the ad server again for the shown native ad's unit and hands the fresh
 * offer (its offer wall load url and params) to the view, as NativeIconOfferRequest does for the icon.
 */
class OWRefreshEngine(
    private val offer: OfferOWNative,
    private val adInfo: RXAdInfo,
    offerCallback: (OfferOWNative) -> Unit,
) : BaseOfferUnit<OfferOWNative>(offer, offerCallback) {

    override fun getAdType(): Int = 15

    fun onAdClicked() = startTimer()

    override fun handleData(what: String, json: String) {
        val retry = OfferOWNative(offer.uniqueId).apply {
            unitId = offer.unitId
            requestId = this@OWRefreshEngine.requestId
            parseJson(offer.unitId, JSONObject(json))
        }
        if (retry.isParamsValid()) {
            offerCallback?.invoke(retry)
            curOffer = retry
            reset()
        } else {
            handleError(RXError.AD_ERROR_OFFER)
        }
    }
}
