package com.alrebex.nativeicon

import android.os.Handler
import android.os.Looper
import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferNativeIcon
import com.alrebex.cache.database.repository.SettingRepository
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd
import com.alrebex.out.nativeicon.RXNativeIconAd

/**
 * Swaps a shown native icon for a new offer: after each click, and every refreshTime seconds of the
 * unit's setting once it has shown (0: only after clicks).
 */
internal class NativeIconRefresher(private var offer: OfferNativeIcon, private val adInfo: RXAdInfo) {

    private val handler = Handler(Looper.getMainLooper())
    private var onRefresh: ((OfferNativeIcon) -> Unit)? = null
    private val autoRefresh = Runnable { refresh(true) }
    private var active = true

    fun setOnRefreshListener(listener: (OfferNativeIcon) -> Unit) {
        onRefresh = listener
    }

    fun updateOffer(offer: OfferNativeIcon) {
        this.offer = offer
    }

    fun scheduleAutoShow() {
        active = true
        handler.removeCallbacks(autoRefresh)
        val seconds = refreshSeconds()
        if (seconds > 0) handler.postDelayed(autoRefresh, seconds * 1000L)
    }

    fun handleClick() = refresh(false)

    fun cancelTimers() {
        active = false
        handler.removeCallbacks(autoRefresh)
    }

    private fun refresh(reschedule: Boolean) {
        NativeIconLoader(adInfo.unitId, object : RXSdkAd.RXNativeIconAdListener {
            override fun success(adInfo: RXAdInfo, nativeIconAd: RXNativeIconAd) {
                val next = (nativeIconAd as NativeIconAd).offerNativeIcon
                if (next.offerId != offer.offerId) onRefresh?.invoke(next)
                if (reschedule && active) scheduleAutoShow()
            }

            override fun failure(adInfo: RXAdInfo, error: RXError) {
                if (reschedule && active) scheduleAutoShow()
            }
        }).load()
    }

    private fun refreshSeconds(): Int =
        (SettingRepository.getSettingByUnitId(adInfo.unitId) ?: SettingRepository.getSettingByDefaultNativeIcon()).refreshTime
}
