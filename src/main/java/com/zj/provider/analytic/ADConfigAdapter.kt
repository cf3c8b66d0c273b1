/*
 * Connects the ad module to analytics. A lazily created singleton adds listeners to AdMod in its
 * init, so ad clicks and shows reported there go to CAUtl.trackAd, and native ad clicks, loads and
 * revenue also go to CCNewAnalyze. The show methods log a request event before handing off to
 * AdMod. showNativeAd stamps time first, and onAdReady later subtracts it to report load time.
 */
package com.zj.provider.analytic

import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.zj.ad.AdMod
import com.zj.ad.adapters.nativation.NativeAdData
import com.zj.ad.adapters.nativation.NativeAdViewBuilder
import com.zj.ad.base.AdType
import com.zj.ad.interfaces.ADListener
import com.zj.ad.interfaces.NativeAdListener

class ADConfigAdapter {

    companion object {
        /**
         * Created on first access, and its init adds the AdMod listeners, so reading instance or
         * calling getInstanceOf is what starts the tracking.
         */
        val instance: ADConfigAdapter by lazy { ADConfigAdapter() }

        /**
         * Renamed for the JVM because the getter generated for instance already has the
         * getInstance() signature.
         */
        @JvmName("getInstanceOf")
        fun getInstance(): ADConfigAdapter = instance
    }

    init {
        AdMod.addAdListener(object : ADListener() {
            override fun onAdClicked(type: AdType?) {
                // A null type is sent as an empty advertising type, and toAnalyticType is not
                // called.
                CAUtl.trackAd(
                    "click_ad",
                    "",
                    if (type == null) "" else type.toAnalyticType()
                )
            }

            override fun onAdShowed(type: AdType?) {
                CAUtl.trackAd(
                    "show_ad",
                    "",
                    if (type == null) "" else type.toAnalyticType()
                )
            }
        })
        AdMod.addNativeAdListener(object : NativeAdListener() {
            override fun onAdClick(d: NativeAdData?) {
                CCNewAnalyze.event("native_ads_clicked", mapOf("placement" to "video_feed"))
                CAUtl.trackAd("click_ad", "", AdType.NATIVE.toAnalyticType())
            }

            override fun onAdReady(d: NativeAdData?) {
                // time_spent is milliseconds since the last showNativeAd call: requested at 1000
                // and ready at 1850 gives "850".
                CCNewAnalyze.event(
                    "native_ads_loaded",
                    mapOf("time_spent" to (System.currentTimeMillis() - time).toString())
                )

            }

            override fun onRevenue(count: String?) {
                // Revenue callbacks with no amount are dropped, so native_ads_showed always
                // carries an earning value.
                if (count != null)
                    CCNewAnalyze.event(
                        "native_ads_showed",
                        mapOf("placement" to "video_feed","earning" to count)
                    )
            }
        })
    }

    // Time of the last native ad request, used to measure load time
    private var time: Long = 0

    fun showAd(type: AdType, pageComponent: String = "") {
        CAUtl.trackAd(
            "request_ad",
            pageComponent,
            type.toAnalyticType()
        )
        AdMod.showAd(type)
    }

    /**
     * Unlike showNativeAd, this leaves time unchanged and logs request_ad through CAUtl.
     */
    fun showFeedNativeAd(builder: NativeAdViewBuilder) : String {
        CAUtl.trackAd("request_ad", "", AdType.NATIVE.toAnalyticType())
        return AdMod.showNativeAd4Video(builder)
    }

    fun showNativeAd(builder: NativeAdViewBuilder) : String {
        // Set before the request so that onAdReady measures from this moment.
        time = System.currentTimeMillis()
        CCNewAnalyze.event("native_ads_request", mapOf("placement" to "video_feed"))
        return AdMod.showNativeAd(builder)
    }
}
