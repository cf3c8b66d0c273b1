package com.alrebex.out

import android.app.Activity
import android.content.Context
import com.alrebex.RXError
import com.alrebex.out.banner.RXBannerAd
import com.alrebex.out.interstitial.RXInterstitialAd
import com.alrebex.out.reward.RXRewardVideoAd
import com.alrebex.out.nativeicon.RXNativeIconAd
import com.alrebex.out.ow.flowicon.RXOWFlowIconAd
import com.alrebex.out.ow.nativead.RXOWNativeAd
import com.alrebex.out.ow.nativeicon.RXOWNativeIcon

/**
 * Loads the SDK's ads (RXSDK.createRXSdkAd); each listener hears success with the ad or failure
 * with the reason.
 */
interface RXSdkAd {

    fun loadNativeIcon(unitId: String, adListener: RXNativeIconAdListener)

    fun loadOWNativeIcon(unitId: String, adListener: RXOWNativeIconAdListener)

    fun loadOWNative(context: Context, unitId: String, requestNum: Int, adListener: RXOWNativeAdListener)

    fun loadBanner(activity: Activity, unitId: String, bidFloor: Double, adListener: RXBannerAdListener)

    fun loadInterstitial(unitId: String, bidFloor: Double, adListener: RXInterstitialAdListener)

    fun loadRewardVideo(unitId: String, bidFloor: Double, adListener: RXRewardVideoAdListener)

    interface RXNativeIconAdListener {
        fun success(adInfo: RXAdInfo, nativeIconAd: RXNativeIconAd)
        fun failure(adInfo: RXAdInfo, error: RXError)
    }

    interface RXOWNativeIconAdListener {
        fun success(adInfo: RXAdInfo, nativeIconAd: RXOWNativeIcon)
        fun failure(adInfo: RXAdInfo, error: RXError)
    }

    interface RXOWFlowIconAdListener {
        fun success(adInfo: RXAdInfo, flowIconAd: RXOWFlowIconAd)
        fun failure(adInfo: RXAdInfo, error: RXError)
    }

    interface RXOWNativeAdListener {
        fun success(adInfo: RXAdInfo, nativeAds: List<RXOWNativeAd>)
        fun failure(adInfo: RXAdInfo, error: RXError)
    }

    interface RXBannerAdListener {
        fun success(adInfo: RXAdInfo, bannerAd: RXBannerAd)
        fun failure(adInfo: RXAdInfo, error: RXError)
    }

    interface RXInterstitialAdListener {
        fun success(adInfo: RXAdInfo, ad: RXInterstitialAd)
        fun failure(adInfo: RXAdInfo, error: RXError)
    }

    interface RXRewardVideoAdListener {
        fun success(adInfo: RXAdInfo, ad: RXRewardVideoAd)
        fun failure(adInfo: RXAdInfo, error: RXError)
    }

    interface RXFlowIconAdListener {
        fun loaded(adInfo: RXAdInfo)
        fun failure(adInfo: RXAdInfo, error: RXError)
    }
}
