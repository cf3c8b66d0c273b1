/*
 * Forwards native icon events to an optional app listener and reports tracking for one offer. When
 * the ad is shown, the stored icon for the unit is deleted from the repository before the listener
 * hears about it. openOfferWall records a click and then launches the offer wall on the current
 * activity, with a config built from the held offer. setOffer replaces that offer, so later clicks
 * use its updated URLs and params.
 */
package com.alrebex.offerwall.nativeicon

import android.util.Log
import com.alrebex.AppLifecycleManager
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OfferOWNativeIcon
import com.alrebex.cache.database.repository.OWNativeIconRepository
import com.alrebex.cache.database.repository.OWSettingRepository
import com.alrebex.out.RXAdInfo
import com.alrebex.out.ow.nativeicon.RXOWNativeIconEventListener
import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.track.EventTracker
import com.alrebex.utils.TrackingUtil

class NativeIconEventHandler(
    private val requestId: String,
    private var offer: OfferOWNativeIcon,
) : RXOWNativeIconEventListener {
    private var listener: RXOWNativeIconEventListener? = null

    override fun onAdShowSuccess(adInfo: RXAdInfo) {
        val isDeleted =
            OWNativeIconRepository.deleteNativeIcon(offer.unitId)
        // The delete result is only logged, so a failed delete does not stop the listener call.
        Log.i("Kestrel_SDK", "native icon delete result $isDeleted")
        // The listener is null until setListener is called, and then the event is dropped.
        listener?.onAdShowSuccess(adInfo)
    }

    fun setListener(pListener: RXOWNativeIconEventListener) {
        listener = pListener
    }

    fun trackImpression() {
        EventTracker.trackEvent("ow_unit_impression", offer.unitId, offer.imageCrid)
        TrackingUtil.report(offer.unitImpressionUrl)
    }

    private fun trackClick() {
        EventTracker.trackEvent("ow_unit_click", offer.unitId, offer.imageCrid)
        TrackingUtil.report(offer.unitNoticeUrl)
    }

    fun setOffer(pNativeIconInfo: OfferOWNativeIcon) {
        offer = pNativeIconInfo
    }

    fun openOfferWall() {
        // The click is tracked before the wall opens, using whichever offer is held at that
        // moment.
        trackClick()
        RXWallImpl.instance.startOfferWall(
            AppLifecycleManager.getInstance().activity,
            OWConfig(
                RXSDK.appID,
                offer.unitId,
                14,
                offer.imageCrid,
                offer.offerWallImpressionUrl,
                offer.appendParams,
                OWSettingRepository.getOWSettingByUnitId()
            )
        )
    }
}
