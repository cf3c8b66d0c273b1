package com.alrebex.out

import android.app.Activity
import android.content.Context
import com.alrebex.RXError

/**
 * The base of an ad type's module (SdkOWNativeIconLoader, SdkOWNativeLoader):
 * a module overrides the loads of its own type; the others tell the listener that the type's
 * module is missing.
 */
abstract class RXSdkAdWrapper : RXSdkAd {

    override fun loadNativeIcon(unitId: String, adListener: RXSdkAd.RXNativeIconAdListener) =
        adListener.failure(RXAdInfo(unitId), missing())

    override fun loadOWNativeIcon(unitId: String, adListener: RXSdkAd.RXOWNativeIconAdListener) =
        adListener.failure(RXAdInfo(unitId), missing())

    override fun loadOWNative(context: Context, unitId: String, requestNum: Int, adListener: RXSdkAd.RXOWNativeAdListener) =
        adListener.failure(RXAdInfo(unitId), missing())

    override fun loadBanner(activity: Activity, unitId: String, bidFloor: Double, adListener: RXSdkAd.RXBannerAdListener) =
        adListener.failure(RXAdInfo(unitId), missing())

    override fun loadInterstitial(unitId: String, bidFloor: Double, adListener: RXSdkAd.RXInterstitialAdListener) =
        adListener.failure(RXAdInfo(unitId), missing())

    override fun loadRewardVideo(unitId: String, bidFloor: Double, adListener: RXSdkAd.RXRewardVideoAdListener) =
        adListener.failure(RXAdInfo(unitId), missing())

    companion object {
        internal fun missing() = RXError("9011", "The library of this ad type is missing")
    }
}
