/*
 * Ad kinds carrying a unit id, each resolved to an adapter when asked.
 */
package com.zj.ad.base

import com.zj.ad.adapters.DefaultAdAdapter
import com.zj.ad.adapters.InterstitialAds
import com.zj.ad.adapters.RewardedAds
import com.zj.ad.conf.AdConfig

enum class AdType(val unitId: String) {
    INTERSTITIAL("YOUR_INTERSTITIAL_AD_UNIT_ID"),
    REWARDED("YOUR_REWARDED_AD_UNIT_ID"),
    MREC("YOUR_MREC_AD_UNIT_ID"),
    NATIVE("YOUR_NATIVE_AD_UNIT_ID"),
    NONE("");

    private var adConfig: AdConfig? = null

    /**
     * Recomputed on every read, so INTERSTITIAL and REWARDED call their factory each time, while
     * MREC, NATIVE and NONE share the default adapter.
     */
    internal val adapter: AdAdapter? get() {
        return when (this) {
            INTERSTITIAL -> InterstitialAds.create()
            REWARDED -> RewardedAds.create()
            else -> DefaultAdAdapter
        }
    }

    fun init(adConfig: AdConfig) {
        this.adConfig = adConfig
    }
}
