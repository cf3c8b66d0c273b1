package com.alrebex.ow.nativead

import android.view.View
import com.alrebex.AppLifecycleManager
import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OfferOWNative
import com.alrebex.cache.database.repository.OWNativeRepository
import com.alrebex.cache.database.repository.OWSettingRepository
import com.alrebex.out.RXAdInfo
import com.alrebex.out.ow.nativead.RXOWNativeEventListener
import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.track.EventTracker
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.utils.TrackingUtil

/**
 * Hands a native ad view's events to the app's listener, with the offerwall's tracking: a shown ad
 * leaves the cache and reports its impression; a click reports and opens the offer wall.
 */
class NativeEventDispatcher(private val requestId: String) {
    private var listener: RXOWNativeEventListener? = null

    fun setListener(pListener: RXOWNativeEventListener) {
        listener = pListener
    }

    fun notifyRenderStart(offer: OfferOWNative) = RXLogUtil.d("ow native render ${offer.unitId} of request $requestId")

    fun notifyRenderSuccess(offer: OfferOWNative, view: View) {
        listener?.onRenderSuccess(view)
    }

    fun notifyRenderError(offer: OfferOWNative, adInfo: RXAdInfo, error: RXError) {
        listener?.onRenderFail(adInfo, error)
    }

    fun notifyShown(offer: OfferOWNative, adInfo: RXAdInfo) {
        OWNativeRepository.deleteNative(offer.uniqueId)
        EventTracker.trackEvent("ow_unit_impression", offer.unitId, offer.imageCrid)
        TrackingUtil.report(offer.unitImpressionUrl)
        listener?.onAdShow(adInfo)
    }

    fun notifyClick(offer: OfferOWNative, adInfo: RXAdInfo) {
        EventTracker.trackEvent("ow_unit_click", offer.unitId, offer.imageCrid)
        TrackingUtil.report(offer.unitNoticeUrl)
        RXWallImpl.instance.startOfferWall(
            AppLifecycleManager.getInstance().activity,
            OWConfig(RXSDK.appID, offer.unitId, 15, offer.imageCrid, offer.offerWallImpressionUrl, offer.appendParams,
                OWSettingRepository.getOWSettingByUnitId())
        )
        listener?.onAdClick(adInfo)
    }

    fun notifyClose(offer: OfferOWNative, adInfo: RXAdInfo) {
        listener?.onAdClose(adInfo)
    }
}
