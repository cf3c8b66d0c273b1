package com.zj.ad.adapters

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.zj.ad.base.AdAdapter
import com.zj.ad.base.AdType
import com.zj.ad.base.Util
import com.zj.ad.conf.BaseAdConfig

class InterstitialAds private constructor() : AdAdapter() {
    private var mMaxInterstitial: MaxInterstitialAd? = null
    private val adUnitId = AdType.INTERSTITIAL.unitId
    private val adType = AdType.INTERSTITIAL

    private var mInterstitial: MaxAdListener = object : MaxAdListener {
        /**
         * Notify your application when the SDK successfully loads and caches an ad.
         */
        override fun onAdLoaded(ad: MaxAd?) {
            Util.runWithListeners { onADAvailableChanged(adType, true) }
        }

        /**
         * Notify your application when the SDK displays an ad's content.
         */
        override fun onAdDisplayed(ad: MaxAd?) {
            Util.runWithListeners { onAdShowed(adType) }
        }

        /**
         * Notify your application when the SDK hides an ad on the screen.
         * The next ad is loaded right away.
         */
        override fun onAdHidden(ad: MaxAd?) {
            // The reload starts before listeners hear onAdClosed, so they get onAdStarted first.
            loadAds()
            Util.runWithListeners { onAdClosed(adType) }
        }

        /**
         * Notify your application that the SDK failed to load an ad for the provided ad unit ID.
         */
        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
            // Load failures are reported through onAdShowFailed, like display failures, and a
            // missing error becomes an empty message.
            Util.runWithListeners { onAdShowFailed(adType, error?.toString() ?: "") }
        }

        /**
         * Notify your application when the SDK detects a user click.
         */
        override fun onAdClicked(ad: MaxAd?) {
            Util.runWithListeners { onAdClicked(adType) }
        }

        /**
         * Notify your application that the ad could not be displayed.
         */
        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
            Util.runWithListeners { onAdShowFailed(adType, error?.toString() ?: "") }
        }
    }

    init {
        // If no activity is set when the single instance is first built, the ad stays null for
        // good, so isReady() returns false and load and show calls do nothing.
        BaseAdConfig.activity?.let {
            mMaxInterstitial = MaxInterstitialAd(adUnitId, it)
            mMaxInterstitial?.setListener(mInterstitial)
            mMaxInterstitial?.setRevenueListener { impressionData ->
                Util.runWithListeners {
                    // A null impression gives the string "null", because toString() is called on a
                    // nullable value.
                    onRevenue(adType, impressionData?.revenue.toString())
                }
            }
        }
    }

    private fun tempShow(placement: String) {
        if (isReady()) {
            // An empty placement means no placement, so the plain showAd() overload is used.
            if (placement.isNotEmpty()) {
                mMaxInterstitial?.showAd(placement)
            } else {
                mMaxInterstitial?.showAd()
            }
            return
        }
        // When no ad is ready, a load is started so a later call can succeed, and listeners get
        // onAdStarted before onAdShowFailed.
        loadAds()
        Util.runWithListeners {
            onAdShowFailed(adType, "the ad $adType is not ready!")
        }
    }

    override fun isReady(): Boolean {
        return mMaxInterstitial?.isReady ?: false
    }

    override fun loadAds() {
        Util.runWithListeners { onAdStarted(adType) }
        mMaxInterstitial?.loadAd()
    }

    override fun showAd() {
        tempShow("")
    }

    override fun showAdGivePlacement(placement: String) {
        tempShow(placement)
    }

    companion object {
        private var interstitialAds: InterstitialAds? = null

        @JvmStatic
        fun create(): InterstitialAds? {
            // Only the first call constructs, and later calls return that same instance even if
            // BaseAdConfig.activity has changed.
            if (interstitialAds == null) {
                interstitialAds = InterstitialAds()
            }
            return interstitialAds
        }
    }
}
