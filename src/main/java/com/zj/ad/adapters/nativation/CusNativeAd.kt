/*
 * Wraps an AppLovin MAX native ad loader tied to the current activity and forwards its events to
 * the native listeners reached through Util.runWithNativeListeners. The init block creates the
 * loader for the NATIVE unit id and attaches revenue and native-ad listeners, but only if
 * BaseAdConfig.withCurrent runs its callback. showNativeAd stores the builder and starts loadAd,
 * and the loaded ad view then reaches builder.onBuild. destroy tears down the ad and the loader
 * and clears shared state, while the banner-style and activity callbacks mostly just forward to
 * listeners.
 */
package com.zj.ad.adapters.nativation

import android.app.Activity
import android.util.Log
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.zj.ad.base.AdType
import com.zj.ad.base.Util
import com.zj.ad.conf.ActivityRunnerObserver
import com.zj.ad.conf.BaseAdConfig
import java.lang.ref.WeakReference

/**
 * The token is not used for loading; showNativeAd returns it and destroy logs it.
 */
class CusNativeAd(private val token: String) : MaxAdViewAdListener,
    ActivityRunnerObserver {
    private var inLoading: Boolean = false
    private var adView: View? = null
    private var wekAct: WeakReference<Activity>? = null
    internal var nativeAdLoader: MaxNativeAdLoader? = null
    private var mNative: MaxAdView? = null
    private var isInit: Boolean = false
    private var isReady: Boolean = false
    private var isInflated: Boolean = false
    private var curRetryCount: Int = 0
    internal var builder: NativeAdViewBuilder? = null
    internal var nativeAd: MaxAd? = null
    internal var adData: NativeAdData? = null

    init {
        // This object is handed to withCurrent and later removed with removeObserver in destroy,
        // and the activity is held only weakly so the ad does not keep it alive.
        BaseAdConfig.withCurrent(this) { _, act ->
            this.wekAct = WeakReference(act)
            nativeAdLoader =
                MaxNativeAdLoader(
                    AdType.NATIVE.unitId,
                    act
                )
            // Revenue is forwarded as the string form of the Double, for example 0.0015 becomes
            // "0.0015".
            nativeAdLoader?.setRevenueListener { ad ->
                Util.runWithNativeListeners { listener ->
                    listener.onRevenue(
                        ad.revenue.toString()
                    )
                }
            }

            nativeAdLoader?.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdClicked(ad: MaxAd?) {
                    Util.runWithNativeListeners { it.onAdClick(adData) }
                }

                override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
                    Util.log("the native ad onNativeAdLoadFailed error ,case $adUnitId!")
                }

                override fun onNativeAdLoaded(native: MaxNativeAdView?, ad: MaxAd?) {
                    // Destroy the previously loaded native ad before replacing it.
                    if (nativeAd != null) {
                        nativeAdLoader?.destroy(nativeAd)
                        Util.runWithNativeListeners { it.onAdDestroyed(adData) }
                    }

                    // Save ad for cleanup.
                    nativeAd = ad

                    // Set ad as loaded.
                    Util.runWithNativeListeners { it.onAdReady(null) }
                    Log.e("原生广告","$native ${ad?.adUnitId} ${ad?.networkName}")
                    // showNativeAd sets builder before calling loadAd, so the rendered view
                    // arrives here; the other two arguments are always passed as null.
                    builder?.onBuild(native, null, null)


                }
            })
            // The flag stays false if withCurrent never runs the callback, which also leaves the
            // loader null.
            isInit = true
        }
    }

    fun destroy() {
        // Flags are reset before the try block, so they end up cleared even if the teardown below
        // throws.
        isInit = false
        isReady = false
        inLoading = false
        isInflated = false
        try {
            // The loaded ad is destroyed before the loader itself, because that call goes through
            // the loader.
            nativeAdLoader?.destroy(nativeAd)
            nativeAdLoader?.destroy()
            Util.runWithNativeListeners { it.onAdDestroyed(adData) }
            BaseAdConfig.removeObserver(this)
            wekAct?.clear()
        } catch (e: Exception) {
            Util.log("the native ad destroy error ,case ${e.message}!")
        }
        // These assignments sit outside the try block, so the references are dropped even when
        // teardown fails.
        wekAct = null
        nativeAdLoader = null
        adView = null
        adData = null
        mNative = null
        Util.log("the native ad $token is destroyed!")
    }

    override fun onAdClicked(ad: MaxAd?) {
        Util.runWithNativeListeners { it.onAdClick(adData) }

    }

    override fun onAdCollapsed(ad: MaxAd?) {

    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        Util.runWithNativeListeners { it.onAdShowFailed(adData) }
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        Log.e(AdType.MREC.toString(), "mrec display")
        Util.runWithNativeListeners { it.onAdReady(adData) }
    }

    override fun onAdExpanded(ad: MaxAd?) {

    }

    override fun onAdHidden(ad: MaxAd?) {

    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        Log.e(AdType.MREC.toString(), "" + error)
    }

    override fun onAdLoaded(ad: MaxAd?) {
        Log.e(AdType.MREC.toString(), "mrec load")
    }

    /**
     * Only listeners are notified here; the loader is not destroyed unless destroy is called.
     */
    override fun onDestroyed(activity: Activity?) {
        Util.runWithNativeListeners { it.onAdDestroyed(adData) }
    }

    override fun onPaused(activity: Activity?) {
    }

    override fun onResumed(activity: Activity?) {
    }

    fun showNativeAd(builder: NativeAdViewBuilder): String {
        // inLoading is set here and cleared only in destroy, so after the first call later calls
        // just return the token until destroy runs.
        if(inLoading.not()) {
            this.builder = builder
            inLoading = true
            // If no activity was captured in init, nothing loads, yet inLoading is already true.
            wekAct?.let {
                val width = AppLovinSdkUtils.dpToPx(wekAct?.get(), 300)
                val height = AppLovinSdkUtils.dpToPx(wekAct?.get(), 250)

                Util.runWithNativeListeners { it.onStart() }
                nativeAdLoader?.loadAd()
            }
        }
        return this.token
    }



}
