/*
 * Base for ad adapters; every operation defaults to a no-op or not-ready.
 */
package com.zj.ad.base

abstract class AdAdapter {
    open fun isReady(): Boolean = false

    open fun loadAds() {}

    open fun showAd() {}

    open fun showAdGivePlacement(placement: String) {}
}
