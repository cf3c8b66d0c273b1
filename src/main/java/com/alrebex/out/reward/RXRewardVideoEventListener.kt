package com.alrebex.out.reward

import com.alrebex.RXError
import com.alrebex.out.RXAdInfo

/** Told when a reward video shows, fails to show, is clicked, rewards and closes. */
interface RXRewardVideoEventListener {
    fun onAdShow(adInfo: RXAdInfo)
    fun onAdShowFail(adInfo: RXAdInfo, error: RXError)
    fun onAdClick(adInfo: RXAdInfo)
    fun onRewarded(adInfo: RXAdInfo)
    fun onAdClose(adInfo: RXAdInfo)
}
