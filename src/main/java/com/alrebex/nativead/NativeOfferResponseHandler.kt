/*
 * Builds a new OfferNative from the first element of the response's JSON array, which throws when
 * the array is empty. When its params validate, it is reported, stored and marked loaded.
 * Otherwise the load fails.
 */
package com.alrebex.nativead

import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferNative
import com.alrebex.engine.BaseOfferEngine
import com.alrebex.out.RXAdInfo
import org.json.JSONArray
import org.json.JSONObject

internal class NativeOfferResponseHandler(private val offer: OfferNative, private val adInfo: RXAdInfo) : BaseOfferEngine<OfferNative>(offer) {
    
    override fun handleResponse(what: String, json: String) {
        val jsonArray = JSONArray(json)
        val result = jsonArray.get(0) as JSONObject
        // The constructor argument joins the unit id, the response id and the current
        // milliseconds, so two responses with the same id still differ.
        val nativeAd = OfferNative(offer.unitId + result.optString("id") + System.currentTimeMillis())
        nativeAd.fromJson(result)
        nativeAd.unitId = offer.unitId
        nativeAd.requestId = this.requestId
        if (nativeAd.isParamsValid()) {
            showListener?.invoke(nativeAd)

            bindAdInfo(adInfo, nativeAd)
            setOffer(nativeAd)
            onLoadSuccess()
        } else {
            onLoadFailed(RXError.AD_ERROR_OFFER)
        }
    }

    override fun getAdSource() = 42
}
