/*
 * Ad lifecycle callbacks with empty default bodies, so subclasses override only the events they
 * need; each hook receives a nullable AdType.
 */
package com.zj.ad.interfaces

import com.zj.ad.base.AdType

abstract class ADListener {
    open fun onAdStarted(type: AdType?) {}
    open fun onAdShowed(type: AdType?) {}
    open fun onAdClicked(type: AdType?) {}
    open fun onAdRewarded(type: AdType?) {}
    open fun onAdEnded(type: AdType?) {}
    open fun onAdClosed(type: AdType?) {}
    open fun onAdShowFailed(type: AdType?, ec: String?) {}
    open fun onADAvailableChanged(type: AdType?, isAvailable: Boolean) {}
    open fun onRevenue(type: AdType?, count: String?) {}
}
