package com.alrebex.ow.nativead

import android.content.Context
import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OfferOWNative
import com.alrebex.cache.database.repository.OWNativeRepository
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd
import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.core.base.BaseOWUnit
import org.json.JSONObject

/**
 * Loads up to requestNum offerwall native ads of a unit: the cached offers still within the unit's
 * cache time, topped up by one offer from the ad server, each handed on as an OWRXNativeView.
 */
class OWNativeRequest(
    private val context: Context,
    private val unitId: String,
    private val listener: RXSdkAd.RXOWNativeAdListener,
) : BaseOWUnit(unitId) {

    private val adInfo by lazy { RXAdInfo(unitId) }
    private val requestId = generateRequestId()
    private var requestNum = 1

    override fun getAdType(): Int = 15

    fun setRequestNum(num: Int) = apply { requestNum = num }

    fun load() = render()

    private fun cachedOffers(): List<OfferOWNative> = OWNativeRepository.getNativeByUnitId(unitId).orEmpty()
        .filter { it.isParamsValid() && it.isCacheValid(getSetting().adCacheTime) }

    override fun onReady() = when {
        !RXSDK.isInitialized() -> onError("", RXError.NOT_INITIALIZED)
        RXWallImpl.instance.userId.isEmpty() -> onError("", RXError.OW_USER_ID_IS_NULL)
        cachedOffers().size >= requestNum -> notifySuccess()
        else -> requestFromServer()
    }

    override fun handleData(what: String, json: String) {
        val offer = OfferOWNative(unitId + System.currentTimeMillis()).apply {
            requestId = this@OWNativeRequest.requestId
            parseJson(unitId, JSONObject(json))
        }
        if (!offer.isParamsValid()) return onError(what, RXError.AD_ERROR_OFFER)
        OWNativeRepository.updateOrAddNative(offer)
        notifySuccess()
    }

    override fun onError(what: String, error: RXError) = listener.failure(adInfo, error)

    private fun notifySuccess() =
        listener.success(adInfo, cachedOffers().take(requestNum).map { OWRXNativeView(requestId, it, context) })
}
