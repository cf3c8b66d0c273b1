package com.alrebex.out.interstitial

import com.alrebex.RXError
import com.alrebex.out.RXAdInfo

/** Told when an interstitial shows, fails to show, is clicked and closes. */
interface RXInterstitialEventListener {
    fun onAdShow(adInfo: RXAdInfo)
    fun onAdShowFail(adInfo: RXAdInfo, error: RXError)
    fun onAdClick(adInfo: RXAdInfo)
    fun onAdClose(adInfo: RXAdInfo)
}
