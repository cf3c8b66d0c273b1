/*
 * Singleton entry point that starts the Bigo and AppLovin ad SDKs, fetches the advertising ID on a
 * background thread, and passes load, show and readiness calls for each AdType to that type's
 * adapter. Non-native types go through loadAd, showAd and isAdReady, which all reject
 * AdType.NATIVE. Each native ad instead gets its own CusNativeAd, kept in a map under a random
 * token until destroyNativeAdByToken. All calls share the isInit flag and the adConfig set in
 * create. Until isInit is true, loadAd starts instantiationMoPub from the current activity instead
 * of loading.
 */
package com.zj.ad

import android.accounts.NetworkErrorException
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.zj.ad.adapters.nativation.CusNativeAd
import com.zj.ad.adapters.nativation.NativeAdViewBuilder
import com.zj.ad.base.AdType
import com.zj.ad.base.Util
import com.zj.ad.conf.AdConfig
import com.zj.ad.conf.BaseAdConfig
import com.zj.ad.interfaces.ADListener
import com.zj.ad.interfaces.GaidListener
import com.zj.ad.interfaces.NativeAdListener

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID

import sg.bigo.ads.BigoAdSdk

object AdMod {
    /**
     * Controls whether loading happens. It is set by create and again in the AppLovin init
     * callback, and loadAd and initAds do not load until it is true.
     */
    private var isInit = false

    /**
     * Main-thread handler, used to post the delayed interstitial and rewarded loads after AppLovin
     * reports it is initialised.
     */
    internal val handler = Handler(Looper.getMainLooper())
    private lateinit var adConfig: AdConfig

    /**
     * Holds the advertising ID once fetched. It stays empty if the lookup fails or if isInit is
     * false when the lookup returns.
     */
    var mGaid: String = ""

    val currentAc: Activity?
        get() = BaseAdConfig.activity

    /**
     * 设置GaId回调
     */

    fun setOnGaidCallBack(gaidListener: GaidListener) {
        Util.setOnGaidCallBack(gaidListener)
    }

    /**
     * 设置其他调试信息回调
     * @param c (String)->Unit
     */
    fun setOnLogCallBack(c: (String) -> Unit) {
        Util.setOnLogCallBack(c)
    }

    private fun init(act: Activity): AdConfig {
        return AdConfig(act)
    }

    /**
     * Stores the config, marks the module initialised, then starts the background advertising-ID
     * lookup. Exceptions thrown while starting the thread are only printed.
     */
    internal fun create(adConfig: AdConfig) {
        isInit = true
        this.adConfig = adConfig

        try {
            getGaIdAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getGaIdAsync() {
        // Runs on its own thread because AdvertisingIdClient.getAdvertisingIdInfo blocks and must
        // not be called on the main thread.
        Thread(Runnable {
            try {
                val start = System.currentTimeMillis()
                // Any failure here, including a missing activity, falls through to the catch
                // below, which only logs it and leaves mGaid unchanged.
                val activity = BaseAdConfig.activity ?: throw NullPointerException("the Context was null")
                var aaId: String = AdvertisingIdClient.getAdvertisingIdInfo(activity.applicationContext).id ?: ""
                // 最多等待5秒获取广告ID
                while (aaId.isEmpty() && System.currentTimeMillis() - start < 5000) {
                    Thread.sleep(16)
                }

                if (TextUtils.isEmpty(aaId))
                    throw NetworkErrorException("get aaId form network failed,make sure as your device have google service and available network access!")

                if (aaId.isNotEmpty()) {
                    // The ID is stored and the GaidListener notified only while the module is
                    // initialised.
                    if (isInit) {
                        Util.log("the test gaId got : $aaId")
                        mGaid = aaId
                        Util.getGaidListener()?.onGaidAvailableChanged("gaid: $aaId")
                    }
                }

            } catch (ex: Exception) {
                Util.log("get test GaID fail case : ${ex.javaClass.simpleName} : ${ex.message}")
            }
        }).start()
    }

    /**
     * Loads each given type in order, but only when the module is initialised, at least one type
     * is passed and the current activity is neither finishing nor destroyed. Passing NATIVE makes
     * loadAd throw.
     */
    fun initAds(vararg ts: AdType) {
        if (isInit && ts.isNotEmpty()) {
            BaseAdConfig.activity?.also {
                if (!it.isFinishing && !it.isDestroyed) ts.forEach { at -> loadAd(at) }
            }
        }
    }

    /**
     * Creates a config from the activity when none exists yet, then starts Bigo and AppLovin with
     * MAX as the mediation provider. 3000 ms after AppLovin reports ready, interstitial and
     * rewarded ads are loaded on the main thread.
     */
    fun instantiationMoPub(act: Activity) {
        if (!isInit || !this::adConfig.isInitialized)
            init(act).create()
        ///////bigo 初始化////////////
        val builder = sg.bigo.ads.api.AdConfig.Builder()
        builder.setAppId("YOUR_BIGO_APP_ID")
        builder.setDebug(false)
        val config = builder.build()
        val initListener = BigoAdSdk.InitListener { System.out.print("bigo is initialize" )}
        BigoAdSdk.initialize(act.applicationContext, config ,initListener )
        AppLovinSdk.getInstance(act).setMediationProvider("max")
        AppLovinSdk.initializeSdk(act) { _: AppLovinSdkConfiguration? ->
            isInit = true
            Log.e("AdLog","appLovinSdk is initialize")
            handler.postDelayed({
                loadAd(AdType.INTERSTITIAL)
                loadAd(AdType.REWARDED)
            }, 3000)
        }
    }

    /**
     * 加载广告
     */
    fun loadAd(adType: AdType) {
        if (isInit) {
            withoutNativeAds(adType, "showNativeAd")
            adType.adapter?.loadAds()

        } else {
            // Before initialisation, a load request only starts SDK setup from the current
            // activity and does not load the requested type. The AppLovin callback later loads
            // interstitial and rewarded only.
            currentAc?.let { instantiationMoPub(it) }
        }
    }

    /**
     * 显示广告
     */
    fun showAd(adType: AdType, placement: String = ""): Boolean {
        // Throws IllegalArgumentException for NATIVE before any readiness check.
        withoutNativeAds(adType, "showNativeAd")

        // Returns false without showing when the adapter is missing or not ready. A return of true
        // only means the show call was made.
        if (isAdReady(adType).not()) {
            Util.log("the ad type ${adType.name} is not ready")
            return false
        }
        Util.log("the ad ${adType.name} is loaded and preparing to show")
        if (placement.isNotEmpty())
            adType.adapter?.showAdGivePlacement(placement = placement)
        else adType.adapter?.showAd()

        return true
    }

    /**
     * 添加非native广告回调
     */
    fun addAdListener(adListener: ADListener) {
        Util.addADListener(adListener)
    }

    /**
     * @param adListener ADListener
     */
    fun removeAdListener(adListener: ADListener) {
        Util.removeADListener(adListener)
    }

    /**
     * 检查广告状态
     * @param adType AdType
     * @return Boolean
     */
    fun isAdReady(adType: AdType): Boolean {
        withoutNativeAds(adType, "isNativeAdReady")
        return isAdCheckReady(adType)
    }

    /**
     *   这些方法是为了native广告服务的
     *   因为NativeAd的广告特殊性和使用特殊性
     *   需要依赖  [NativeAdViewBuilder] [CusNativeAd]
     */


    val isNativeAdReady: Boolean
        get() = false


    /**
     * 添加native广告回调
     */
    fun addNativeAdListener(adListener: NativeAdListener) {
        Util.addNativeADListener(adListener)
    }

    /**
     * @param adListener NativeAdListener
     */
    fun removeNativeAdListener(adListener: NativeAdListener) {
        Util.removeNativeADListener(adListener)
    }

    /**
     * Live native ads keyed by the token handed back to callers, in insertion order. Entries leave
     * only through destroyNativeAdByToken.
     */
    private var mNativeAds: MutableMap<String, CusNativeAd?>? = LinkedHashMap()

    /**
     * Each call builds a new CusNativeAd with a fresh random id and registers it under a separate
     * random token before showing it. The token is returned so the caller can destroy the ad
     * later.
     */
    fun showNativeAd(builder: NativeAdViewBuilder): String {
        val adToken = UUID.randomUUID().toString()
        val adId = UUID.randomUUID().toString()
        val customNativeAd = CusNativeAd(adId)
        mNativeAds?.put(adToken, customNativeAd)
        customNativeAd.showNativeAd(builder)
        return adToken
    }

    /**
     * Takes the same steps as showNativeAd and passes the builder the same way.
     */
    fun showNativeAd4Video(builder: NativeAdViewBuilder): String {
        val adToken = UUID.randomUUID().toString()
        val adId = UUID.randomUUID().toString()
        val customNativeAd = CusNativeAd(adId)
        mNativeAds?.put(adToken, customNativeAd)
        customNativeAd.showNativeAd(builder)
        return adToken
    }

    /**
     * Destroys the ad, then drops its entry; an unknown token does nothing.
     */
    fun destroyNativeAdByToken(token: String) {
        mNativeAds?.get(token)?.destroy()
        mNativeAds?.remove(token)
    }

    private fun <T, L> change(result: Array<T>, items: List<L>, change: (L) -> T) {
        val list = ArrayList<T>()
        for (l in items) {
            list.add(change(l))
        }
        list.toArray(result)
    }

    private fun isAdCheckReady(adType: AdType): Boolean {
        // Both NONE and a type with no adapter count as not ready.
        return if (adType == AdType.NONE) false else adType.adapter?.isReady() ?: false
    }

    private fun withoutNativeAds(adType: AdType, funcName: String) {
        // require throws IllegalArgumentException with a message naming the native-only function
        // to call instead.
        require(adType != AdType.NATIVE) {
            "Please use [$funcName] to load Native ads"
        }
    }
}
