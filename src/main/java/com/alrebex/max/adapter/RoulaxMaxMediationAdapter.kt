/*
 * Connects AppLovin MAX mediation to the RX ad SDK for banner, interstitial and rewarded ads. MAX
 * first calls initialize with an app_id, then a load method, which reads the placement id and a
 * bid floor from the response parameters and asks a fresh RXSdkAd to load. Load results come back
 * through RX callbacks and are forwarded to the MAX listener. Banners are rendered on the main
 * thread before MAX is told they loaded, while interstitial and rewarded ads are kept in fields
 * until MAX calls the matching show method. onDestroy releases whichever full-screen ads are held.
 */
package com.alrebex.max.adapter

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.applovin.impl.mediation.MaxRewardImpl
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.MaxAdViewAdapter
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.MaxInterstitialAdapter
import com.applovin.mediation.adapter.MaxRewardedAdapter
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.mediation.adapters.MediationAdapterBase
import com.applovin.sdk.AppLovinSdk
import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd
import com.alrebex.out.banner.RXBannerAd
import com.alrebex.out.banner.RXBannerEventListener
import com.alrebex.out.interstitial.RXInterstitialAd
import com.alrebex.out.interstitial.RXInterstitialEventListener
import com.alrebex.out.reward.RXRewardVideoAd
import com.alrebex.out.reward.RXRewardVideoEventListener

class RoulaxMaxMediationAdapter(sdk: AppLovinSdk) : MediationAdapterBase(sdk), MaxRewardedAdapter, MaxAdViewAdapter, MaxInterstitialAdapter {

    override fun getAdapterVersion(): String {
        return "21012"
    }

    override fun getSdkVersion(): String {
        return "2101"
    }

    private val TAG = RoulaxMaxMediationAdapter::class.java.simpleName

    /**
     * Holds the most recently loaded rewarded ad; each successful rewarded load replaces it, and
     * showRewardedAd and onDestroy read it.
     */
    private var videoAd: RXRewardVideoAd? = null
    /**
     * Holds the most recently loaded interstitial in the same way, for showInterstitialAd and
     * onDestroy.
     */
    private var interAd: RXInterstitialAd? = null

    /**
     * Reads the bid_floor custom parameter as text and parses it, so a string "2.5" and a numeric
     * 2.5 both give 2.5. A missing key becomes the text "null", fails to parse, and falls back to
     * 0.0, as does any other unparsable value.
     */
    private fun getBidFloor(bundle: Bundle): Double {
        try {
            return ("${bundle.get("bid_floor")}").toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.0
    }

    private fun logger(msg: String) {
        Log.d(TAG, msg)
    }

    /**
     * The listener is attached before render is queued, so render results already have somewhere
     * to go. Render success, not the earlier RX load success, is the point at which MAX hears the
     * banner loaded, and a render failure is reported as a load failure with code 1.
     */
    private fun renderRXBanner(bannerAd: RXBannerAd, listener: MaxAdViewAdapterListener?){
        bannerAd.setRXBannerListener(object : RXBannerEventListener{
            override fun onAdClick(pAdInfo: RXAdInfo) {
                listener?.onAdViewAdClicked()
            }

            override fun onAdClose(pAdInfo: RXAdInfo) {
                listener?.onAdViewAdHidden()
            }

            override fun onAdShow(pAdInfo: RXAdInfo) {
                listener?.onAdViewAdDisplayed()
            }

            override fun onRenderFail(pAdInfo: RXAdInfo, pError: RXError) {
                listener?.onAdViewAdLoadFailed(MaxAdapterError(1, pError.msg))
            }

            override fun onRenderSuccess(pView: View) {
                // Makes the rendered view fill the container MAX places it in before it is handed
                // over.
                pView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                listener?.onAdViewAdLoaded(pView)
            }
        })
        // Posts render to the main looper, so it runs on the UI thread even when the load callback
        // arrives on another thread.
        Handler(Looper.getMainLooper()).post {
            bannerAd.render()
        }
    }

    /**
     * Translates RX interstitial click, show, close and show-failure events into the matching MAX
     * interstitial callbacks; a show failure carries the RX message with code 0.
     */
    private fun setInterListener(interAd:RXInterstitialAd, listener:MaxInterstitialAdapterListener?){
        interAd.setInterstitialEventListener(object : RXInterstitialEventListener{
            override fun onAdClick(adInfo: RXAdInfo) {
                listener?.onInterstitialAdClicked()
            }

            override fun onAdClose(adInfo: RXAdInfo) {
                listener?.onInterstitialAdHidden()
            }

            override fun onAdShow(adInfo: RXAdInfo) {
                listener?.onInterstitialAdDisplayed()
            }

            override fun onAdShowFail(adInfo: RXAdInfo, error: RXError) {
                listener?.onInterstitialAdDisplayFailed(MaxAdapterError(0, error.msg))
            }
        })
    }

    /**
     * Same translation for rewarded ads, plus onRewarded, which grants MAX's default reward
     * instead of an amount taken from the RX ad info.
     */
    private fun setRvListener(videoAd:RXRewardVideoAd, listener:MaxRewardedAdapterListener?){
        videoAd.setRewardVideoEventListener(object : RXRewardVideoEventListener{
            override fun onAdClick(adInfo: RXAdInfo) {
                listener?.onRewardedAdClicked()
            }

            override fun onAdClose(adInfo: RXAdInfo) {
                listener?.onRewardedAdHidden()
            }

            override fun onAdShow(adInfo: RXAdInfo) {
                listener?.onRewardedAdDisplayed()
            }

            override fun onAdShowFail(adInfo: RXAdInfo, error: RXError) {
                listener?.onRewardedAdDisplayFailed(MaxAdapterError(0, error.msg))
            }

            override fun onRewarded(adInfo: RXAdInfo) {
                listener?.onUserRewarded(MaxRewardImpl.createDefault())
            }
        })
    }

    /**
     * Fails at once, without touching RXSDK, when the server parameters have no app_id. Otherwise
     * completion is reported asynchronously from the RXSDK init callbacks, with an empty message
     * on success.
     */
    override fun initialize(params: MaxAdapterInitializationParameters?, activity: Activity?, listener: MaxAdapter.OnCompletionListener?) {
        val appId = params?.serverParameters?.getString("app_id")

        if (appId == null) {
            logger("initialize appId null")
            listener?.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_FAILURE, "appId is null")
            return
        }
        logger("initialize appId: ${appId}")

        RXSDK.init(appId, object : RXSDK.RXSDKInitListener {
            override fun onSDKInitFailure(error: RXError) {
                listener?.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_FAILURE, error.msg)
            }

            override fun onSDKInitSuccess() {
                listener?.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS, "")
            }

        })
    }

    /**
     * Banner loads need both params and an activity, because loadBanner takes the activity; a
     * missing params gives BAD_REQUEST and a missing activity gives INVALID_CONFIGURATION.
     */
    override fun loadAdViewAd(
        params: MaxAdapterResponseParameters?,
        format: MaxAdFormat?,
        activity: Activity?,
        listener: MaxAdViewAdapterListener?
    ) {
        if (params == null) {
            listener?.onAdViewAdLoadFailed(MaxAdapterError.BAD_REQUEST)
            return
        }
        if (activity == null) {
            listener?.onAdViewAdLoadFailed(MaxAdapterError.INVALID_CONFIGURATION)
            return
        }
        val bidFloor = getBidFloor(params.customParameters)
        logger("loadAdViewAd ${params.thirdPartyAdPlacementId} ${bidFloor}")
        // A new RXSdkAd is created for every load, so concurrent requests do not share loader
        // state.
        val rxAd = RXSDK.createRXSdkAd()
        rxAd.loadBanner(activity, params.thirdPartyAdPlacementId, bidFloor,
            object : RXSdkAd.RXBannerAdListener{
                override fun failure(adInfo: RXAdInfo, error: RXError) {
                    listener?.onAdViewAdLoadFailed(MaxAdapterError(0, error.msg))
                }

                // RX success only means the banner is fetched; MAX is notified later, from
                // renderRXBanner's render callbacks.
                override fun success(adInfo: RXAdInfo, bannerAd: RXBannerAd) {
                    renderRXBanner(bannerAd, listener)
                }
            })
    }

    override fun loadInterstitialAd(
        params: MaxAdapterResponseParameters?,
        activity: Activity?,
        listener: MaxInterstitialAdapterListener?
    ) {
        // Unlike the banner path, no activity is needed to load here.
        if (params == null) {
            listener?.onInterstitialAdLoadFailed(MaxAdapterError.BAD_REQUEST)
            return
        }
        val bidFloor = getBidFloor(params.customParameters)
        logger("loadInterstitialAd ${params.thirdPartyAdPlacementId} ${bidFloor}")
        val rxAd = RXSDK.createRXSdkAd()
        rxAd.loadInterstitial(params.thirdPartyAdPlacementId, bidFloor,
            object : RXSdkAd.RXInterstitialAdListener{
                override fun failure(adInfo: RXAdInfo, error: RXError) {
                    listener?.onInterstitialAdLoadFailed(MaxAdapterError(0, error.msg))
                }

                // Stores the ad before reporting loaded, so a show call that follows the loaded
                // callback finds it, then attaches the event bridge for display-time events.
                override fun success(adInfo: RXAdInfo, ad: RXInterstitialAd) {
                    interAd = ad
                    listener?.onInterstitialAdLoaded()
                    setInterListener(ad, listener)
                }
            })
    }

    override fun loadRewardedAd(params: MaxAdapterResponseParameters?, activity: Activity?, listener: MaxRewardedAdapterListener?) {
        if (params == null) {
            listener?.onRewardedAdLoadFailed(MaxAdapterError.BAD_REQUEST)
            return
        }
        val bidFloor = getBidFloor(params.customParameters)
        logger("loadRewardedAd ${params.thirdPartyAdPlacementId} ${bidFloor}")
        val rxAd = RXSDK.createRXSdkAd()
        rxAd.loadRewardVideo(params.thirdPartyAdPlacementId, bidFloor,
            object : RXSdkAd.RXRewardVideoAdListener{
                override fun failure(adInfo: RXAdInfo, error: RXError) {
                    listener?.onRewardedAdLoadFailed(MaxAdapterError(0, error.msg))
                }

                // Same order as the interstitial path: store, report loaded, then attach the
                // rewarded event bridge.
                override fun success(adInfo: RXAdInfo, ad: RXRewardVideoAd) {
                    videoAd = ad
                    listener?.onRewardedAdLoaded()
                    setRvListener(ad, listener)
                }
            })
    }

    /**
     * Releases both stored full-screen ads if present; banners are not held in a field, so none
     * are released here.
     */
    override fun onDestroy() {
        logger("onDestroy")
        interAd?.release()
        videoAd?.release()
    }

    /**
     * Shows only the last stored interstitial; if no load has succeeded yet, MAX gets
     * AD_DISPLAY_FAILED immediately, and later display outcomes arrive through setInterListener's
     * callbacks.
     */
    override fun showInterstitialAd(params: MaxAdapterResponseParameters?, activity: Activity?, listener: MaxInterstitialAdapterListener?) {
        if (interAd != null) {
            interAd?.show()
        } else {
            listener?.onInterstitialAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED)
        }
    }

    /**
     * Mirrors showInterstitialAd for the stored rewarded ad; rewards and display results come back
     * through setRvListener's callbacks.
     */
    override fun showRewardedAd(params: MaxAdapterResponseParameters?, activity: Activity?, listener: MaxRewardedAdapterListener?) {
        if (videoAd != null) {
            videoAd?.show()
        } else {
            listener?.onRewardedAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED)
        }
    }

}
