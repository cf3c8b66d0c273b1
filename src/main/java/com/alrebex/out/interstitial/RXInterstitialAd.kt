package com.alrebex.out.interstitial

import com.alrebex.out.RXGameListener

/**
 * Manages an interstitial ad.
 */
interface RXInterstitialAd {

    /**
     * Set event listener.
     * @param listener The listener instance.
     */
    fun setInterstitialEventListener(listener: RXInterstitialEventListener)

    /**
     * Check whether the interstitial ad is ready.
     * @return true if ready, false otherwise.
     */
    fun isReady(): Boolean

    /**
     * Display an interstitial ad.
     */
    fun show()

    /**
     * Release interstitial ad resources.
     */
    fun release()

    /**
     * Set game listener for this interstitial ad, next to the interstitial event listener.
     */
    fun setRXGameListener(listener: RXGameListener)
}
