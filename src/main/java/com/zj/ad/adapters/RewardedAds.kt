/*
 * Wraps one AppLovin MAX rewarded ad unit behind the AdAdapter interface as a lazily created
 * single instance. The instance binds the SDK ad to BaseAdConfig.activity only if that activity
 * exists when the instance is created. Loading, showing and the SDK callbacks are all reported
 * through Util.runWithListeners. A new load is requested after the ad is hidden, after a display
 * failure, and when a show is asked for before the ad is ready.
 */
package com.zj.ad.adapters

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.zj.ad.base.AdAdapter
import com.zj.ad.base.AdType
import com.zj.ad.base.Util
import com.zj.ad.conf.BaseAdConfig

class RewardedAds private constructor() : AdAdapter() {
    val adType = AdType.REWARDED
    private val adUnitId = adType.unitId

    /**
     * Stays null if no activity was set at creation; the safe calls below then skip the SDK,
     * though loadAds still reports onAdStarted.
     */
    private var mMaxReward: MaxRewardedAd? = null

    // 激励广告监听
    private val mMaxRewardListener: MaxRewardedAdListener = object : MaxRewardedAdListener {
        override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {

        }

        override fun onRewardedVideoStarted(ad: MaxAd?) { // 激励广告即将显示
            Util.runWithListeners { onAdShowed(adType) }
        }

        override fun onRewardedVideoCompleted(ad: MaxAd?) { // 激励广告播放完毕
            Util.runWithListeners { onAdEnded(adType) }
        }

        override fun onAdLoaded(ad: MaxAd?) { // 激励广告 已加载完毕
            Util.runWithListeners { onADAvailableChanged(adType, true) }
        }

        override fun onAdDisplayed(ad: MaxAd?) {

        }

        override fun onAdClicked(ad: MaxAd?) { // 激励广告 被点击
            Util.runWithListeners { onAdClicked(adType) }
        }

        override fun onAdHidden(ad: MaxAd?) { // 激励广告 关闭，重新加载
            // Reloads before reporting the close, so the next ad is already being fetched.
            loadAds()
            Util.runWithListeners { onAdClosed(adType) }
        }

        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) { // 激励广告 加载失败
            // Only marks the ad unavailable; nothing here retries the load.
            Util.runWithListeners { onADAvailableChanged(adType, false) }
        }

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) { // 激励广告 播放失败
            loadAds()
            Util.runWithListeners { onAdShowFailed(adType, "the ad $adType failed to display: ${error?.message}") }
        }
    }

    init {
        val activity: Activity? = BaseAdConfig.activity
        if (activity != null) {
            mMaxReward = MaxRewardedAd.getInstance(adUnitId, activity)
            mMaxReward?.setListener(mMaxRewardListener)
            mMaxReward?.setRevenueListener { ad -> // 单次广告的收益金额
                Util.runWithListeners { onRevenue(adType, ad?.revenue.toString()) }
            }
        }
    }

    override fun isReady(): Boolean {
        // A null instance counts as not ready.
        return mMaxReward?.isReady() == true
    }

    override fun loadAds() { // 加载激励广告
        Util.runWithListeners { onAdStarted(adType) }
        mMaxReward?.loadAd()
    }

    override fun showAd() {
        tempShow()
    }

    override fun showAdGivePlacement(placement: String) {
        tempShow(placement)
    }

    /**
     * An empty placement shows without one, so showAd() goes through tempShow("") to the plain
     * showAd call.
     */
    private fun tempShow(placement: String = "") {
        if (isReady()) { // 如果激励广告已准备好，显示给用户
            if (placement.isNotEmpty()) mMaxReward?.showAd(placement)
            else mMaxReward?.showAd()
        } else { // 重新加载激励广告
            loadAds()
            Util.runWithListeners { onAdShowFailed(adType, "the ad $adType is not ready!") }
        }
    }

    companion object {
        private var rewardedAds: RewardedAds? = null

        fun create(): RewardedAds {
            // Not synchronized; the activity is read only on the first call.
            if (rewardedAds == null) rewardedAds = RewardedAds()
            return rewardedAds!!
        }
    }

}
