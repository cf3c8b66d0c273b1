package com.zj.ad.adapters.nativation

import android.view.View

/**
 * Given by the screen that shows a native ad (AdMod.showNativeAd): told with the ad's view once it
 * is ready, or with what went wrong.
 */
fun interface NativeAdViewBuilder {
    fun onBuild(adView: View?, adData: NativeAdData?, error: String?)
}
