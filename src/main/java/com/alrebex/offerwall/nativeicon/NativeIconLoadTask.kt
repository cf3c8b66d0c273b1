/*
 * Loads one native icon offer for a unit and reports the outcome through the load listener.
 * onReady checks SDK initialization, the user id and whether the state is already 3. It then
 * schedules a delayed queue entry, sets state 3, and either serves a still-valid stored icon or
 * requests one from the server. Server replies arrive in handleData, which parses and stores the
 * offer, or in onError. Success sets state 1, and failure flushes the queue and sets state 2.
 */
package com.alrebex.offerwall.nativeicon

import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OfferOWNativeIcon
import com.alrebex.cache.database.repository.OWNativeIconRepository
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd
import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.core.base.BaseOWUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class NativeIconLoadTask(
    private val mUnitId: String,
    private val mLoadListener: RXSdkAd.RXOWNativeIconAdListener,
) : BaseOWUnit(mUnitId) {

    private val adInfo by lazy { RXAdInfo(mUnitId) }
    private val callbackSent = AtomicBoolean(false)
    /**
     * Each onReady call sets a new id, and handleData and notifySuccess read it with !!, so they
     * must run after onReady.
     */
    private var currentRequestId: String? = null

    override fun getAdType(): Int = 14

    fun onTimeout() {}

    private fun getCachedOffer(): OfferOWNativeIcon? {
        val icon = OWNativeIconRepository.getNativeIconByUnitId(mUnitId)
        // A stored icon is reused only if isCacheValid accepts it against the setting's
        // adCacheTime; otherwise null forces a server request.
        return if (icon != null && icon.isCacheValid(getSetting().adCacheTime)) icon else null
    }

    override fun onReady() {
        currentRequestId = generateRequestId()
        if (!RXSDK.isInitialized()) {
            notifyFailure(RXError.NOT_INITIALIZED, false)
            return
        }
        if (RXWallImpl.instance.userId.isEmpty()) {
            notifyFailure(RXError.OW_USER_ID_IS_NULL, false)
            return
        }
        // A repeat call while the state is 3 fails straight to the listener without changing state
        // or the queue, so the running request continues.
        if (getState() == 3) {
            mLoadListener.failure(adInfo, RXError.AD_REQUESTING)
            return
        }
        enqueueDelayed(5000L)
        setState(3)
        val cached = getCachedOffer()
        // The cached path flushes the queue before notifying, the same as the server path.
        if (cached != null) {
            if (!callbackSent.get()) {
                flushQueue()
                notifySuccess(cached)
            }
        } else {
            requestFromServer()
        }
    }

    override fun handleData(what: String, json: String) {
        val offer = OfferOWNativeIcon().apply {
            this.unitId = mUnitId
            this.requestId = currentRequestId!!
            parseJson(mUnitId, JSONObject(json))
        }
        // An invalid offer is neither stored nor reported as success.
        if (offer.isParamsValid()) {
            OWNativeIconRepository.updateOrAddNativeIcon(offer)
            if (!callbackSent.get()) {
                flushQueue()
                notifySuccess(offer)
            }
        } else {
            notifyFailure(RXError.AD_ERROR_OFFER, false)
        }
    }

    override fun onError(what: String, error: RXError) {
        notifyFailure(error, false)
    }

    private fun notifySuccess(offer: OfferOWNativeIcon) {
        mLoadListener.success(adInfo, OWNativeIconAd(currentRequestId!!, offer))
        // State 1 is set only after the listener returns, so during the callback getState still
        // reports 3.
        super.setState(1)
    }

    private fun notifyFailure(error: RXError, isTimeOut: Boolean) {
        // The queue flush and state 2 happen even when callbackSent suppresses the listener call.
        flushQueue()
        setState(2)
        if (!callbackSent.get()) {
            // After a timeout no further callbacks are delivered
            if (isTimeOut) callbackSent.set(true)
            mLoadListener.failure(adInfo, error)
        }
    }
}
