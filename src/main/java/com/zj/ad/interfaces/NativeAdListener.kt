/*
 * Native ad callbacks passing nullable NativeAdData; all hooks default to no-ops except onAdClick.
 */
package com.zj.ad.interfaces

import com.zj.ad.adapters.nativation.NativeAdData

abstract class NativeAdListener {

    open fun onAdReady(d: NativeAdData?) {}

    open fun onAdDestroyed(d: NativeAdData?) {}

    open fun onStart() {}

    /**
     * Abstract, so every subclass must implement it.
     */
    abstract fun onAdClick(d: NativeAdData?)

    open fun onAdShowFailed(d: NativeAdData?) {}

    open fun onRevenue(count: String?) {}

}
