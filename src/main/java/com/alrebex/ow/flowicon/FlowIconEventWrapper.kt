/*
 * Sits between the icon and the caller's optional listener, forwarding each event to
 * wrappedListener and then adding its own effects. Those effects pause or resume the engine helper
 * and start or stop the base engine timer, using the engines FlowIconAd hands in after attaching.
 * They also open the offer wall on click, delete the cached offer for the unit, and report
 * impression and click tracking. offerFlowIcon must be set before onClick, onCreated or onShow,
 * because each dereferences it with !!.
 */
package com.alrebex.ow.flowicon

import android.view.MotionEvent
import android.view.View

import com.alrebex.AppLifecycleManager
import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OfferOWFlowIcon
import com.alrebex.cache.database.repository.OWFlowIconRepository
import com.alrebex.cache.database.repository.OWSettingRepository
import com.alrebex.out.RXAdInfo
import com.alrebex.out.ow.flowicon.RXOWFlowIconEventListener
import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.flowicon.engine.FlowIconEngine
import com.alrebex.ow.flowicon.engine.FlowIconEngineHelper
import com.alrebex.ow.flowicon.manager.internal.FlowIconTouchListener
import com.alrebex.ow.track.EventTracker
import com.alrebex.utils.TrackingUtil

class FlowIconEventWrapper constructor(
    var requestId: String? = null,
    var offerFlowIcon: OfferOWFlowIcon? = null,
    var wrappedListener: RXOWFlowIconEventListener? = null
) : RXOWFlowIconEventListener, FlowIconTouchListener {

    var flowEngine: FlowIconEngineHelper? = null
    var baseEngine: FlowIconEngine? = null
    var templateId = "0"
    
    /**
     * Opens the offer wall on the current activity with the offer's creative, impression URL and
     * params plus all stored settings. It then notifies the caller, resumes the helper, starts the
     * base timer and reports the click.
     */
    override fun onClick(adInfo: RXAdInfo) {
        RXWallImpl.instance.startOfferWall(
            activity = AppLifecycleManager.getInstance().activity,
            config = OWConfig(
                appId = RXSDK.appID,
                unitId = offerFlowIcon?.unitId,
                offerWallTemplate = 0x0f,
                crid = offerFlowIcon?.imageCrid,
                offerWallImpressionUrl = offerFlowIcon?.offerWallImpressionUrl,
                appendParams = offerFlowIcon?.appendParams,
                settingList = OWSettingRepository.getAllOWSetting(),
            )
        )
        wrappedListener?.onClick(adInfo)
        flowEngine?.resume()
        baseEngine?.startTimer()
        trackClick(offerFlowIcon!!)
    }

    override fun onCreateError(adInfo: RXAdInfo, error: RXError) {
        wrappedListener?.onCreateError(adInfo, error)
    }

    override fun onCreated(adInfo: RXAdInfo) {
        wrappedListener?.onCreated(adInfo)
        flowEngine?.resume()
        // The impression is tracked only here and not in onShow, so redisplaying a hidden icon is
        // not reported again.
        OWFlowIconRepository.deleteOfferByUnitId(offerFlowIcon!!)
        trackImpression(offerFlowIcon!!)
    }

    override fun onDismiss(adInfo: RXAdInfo) {
        wrappedListener?.onDismiss(adInfo)
        flowEngine?.pause()
        flowEngine?.destroy()
        // Nulling both engines turns their later calls from other events into no-ops through the
        // safe calls.
        flowEngine = null
        baseEngine?.stopTimer()
        baseEngine?.release()
        baseEngine = null
    }

    override fun onHide(adInfo: RXAdInfo) {
        wrappedListener?.onHide(adInfo)
        flowEngine?.pause()
    }

    override fun onShow(adInfo: RXAdInfo) {
        wrappedListener?.onShow(adInfo)
        flowEngine?.resume()
        OWFlowIconRepository.deleteOfferByUnitId(offerFlowIcon!!)
    }

    override fun onShowFailure(adInfo: RXAdInfo, error: RXError) {
        wrappedListener?.onShowFailure(adInfo, error)
    }

    private fun trackImpression(offer: OfferOWFlowIcon) {
        EventTracker.trackEvent("ow_unit_impression", offer.unitId, offer.imageCrid)
        TrackingUtil.report(offer.unitImpressionUrl)
    }

    private fun trackClick(offer: OfferOWFlowIcon) {
        EventTracker.trackEvent("ow_unit_click", offer.unitId, offer.imageCrid)
        TrackingUtil.report(offer.unitNoticeUrl)
    }

    /**
     * Set by the first onTouch of a gesture and cleared by onTouchEnd, so repeated touch events
     * pause the helper only once.
     */
    private var touched = false

    // Pauses the engine once while the icon is being touched
    override fun onTouch(view: View, event: MotionEvent) {
        if (touched) {
            return
        }
        touched = true
        flowEngine?.pause()
    }

    /**
     * Resumes every time, even when no onTouch came first.
     */
    override fun onTouchEnd(view: View) {
        touched = false
        flowEngine?.resume()
    }
}
