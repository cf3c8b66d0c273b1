/*
 * Manages MoPub native ads as per-token instances that stay in a companion map until they are
 * destroyed. showNativeAd reuses a loaded instance not bound to a view, or creates one under a
 * random UUID token, and returns the token that the caller later passes to destroyAdsIfContains.
 * Each instance builds its MoPubNative and renderers from the current activity and requests an ad.
 * onNativeLoad hands the built view to the stored NativeAdViewBuilder and marks the instance
 * inflated. When the activity is destroyed, the instance is force-destroyed and dropped from the
 * map.
 */
package com.zj.ad.adapters.nativation

import android.app.Activity
import android.util.Log
import android.view.View
import com.mopub.nativeads.AdapterHelper
import com.mopub.nativeads.MintegralAdRenderer
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.PangleAdRenderer
import com.mopub.nativeads.PangleAdViewBinder
import com.mopub.nativeads.RequestParameters
import com.mopub.nativeads.ViewBinder
import com.zj.ad.R
import com.zj.ad.base.AdAdapter
import com.zj.ad.base.AdType
import com.zj.ad.base.Util
import com.zj.ad.conf.ActivityRunnerObserver
import com.zj.ad.conf.AdConfig
import com.zj.ad.conf.BaseAdConfig
import java.lang.ref.WeakReference
import java.util.EnumSet
import java.util.UUID

class VideoNativeAd(private val token: String) :
    MoPubNative.MoPubNativeNetworkListener, ActivityRunnerObserver {

    private var inLoading = false
    private var isReady = false
    private var isInitDone = false
    private var adData: NativeAdData? = null
    private var requestParameters: RequestParameters? = null
    private var adView: View? = null
    private var mNative: MoPubNative? = null
    private var wekAct: WeakReference<Activity>? = null
    private var builder: NativeAdViewBuilder? = null
    private var loadedNativeAd: NativeAd? = null

    companion object : AdAdapter() {
        /**
         * Live instances keyed by token. Entries leave only through onAbandonAds after a destroy,
         * so an unbound ready ad stays here for reuse.
         */
        private val notDestroyAds = mutableMapOf<String, VideoNativeAd>()
        internal lateinit var adConfig: AdConfig
        internal var isInit = false

        //强制销毁或已绑定在View上时销毁广告,否则仅解绑当前View
        fun destroyAdsIfContains(token: String, forceDestroy: Boolean = false): Boolean {
            var isSuccess = true
            // An unknown token does nothing and still returns true.
            notDestroyAds[token]?.apply {
                if (forceDestroy || isInflated) {
                    destroy()
                    isSuccess = onAbandonAds(token)
                } else {
                    unBindCurrent()
                }
            }
            return isSuccess
        }

        private fun onAbandonAds(token: String): Boolean {
            return notDestroyAds.remove(token) != null
        }

        /**
         * Stores the config and marks the companion as initialised, then returns the companion
         * itself so calls can chain.
         */
        fun create(adConfig: AdConfig): Companion {
            this.adConfig = adConfig
            isInit = true
            return this
        }

        fun showNativeAd(builder: NativeAdViewBuilder): String {
            // mutableMapOf keeps insertion order, so the oldest waiting ad is picked first.
            // Example: if A is ready and inflated and B is ready but not inflated, waiting holds
            // only B, so B.loadAd(builder) runs and token B is returned.
            val waitingShowAds = mutableMapOf<String, VideoNativeAd>()
            notDestroyAds.forEach {
                if (it.value.isReady && !it.value.isInflated) {
                    waitingShowAds[it.key] = it.value
                }
            }
            val token: String
            //匹配未销毁/加载完成/没有绑定在View上的广告位
            if (waitingShowAds.isNotEmpty()) {
                token = waitingShowAds.keys.first()
                waitingShowAds[token]?.loadAd(builder)
                Util.log("$token -- catch a ready and no inflate native ads")
            } else {
                token = UUID.randomUUID().toString()
                val videoNativeAd = VideoNativeAd(token)
                notDestroyAds[token] = videoNativeAd
                videoNativeAd.loadAd(builder)
                Util.log("$token -- new native ads created")
            }
            return token
        }

    }

    private var curRetryCount = 0
    private var isInflated = false

    init {
        BaseAdConfig.withCurrent(this) { _, activity ->
            wekAct = WeakReference(activity)
            // requestParameters must be built before initBinder, whose makeRequest reads them, and
            // mNative must exist first, or initBinder's apply block is skipped.
            updateRequestParameters()
            mNative = MoPubNative(activity, AdType.NATIVE.unitId, this)
            initBinder()
            isInitDone = true
        }
    }

    /**
     * Registers three renderers that all inflate the same layout, each naming its own media or
     * main-image view, then sends the first request; that request leaves inLoading false.
     */
    private fun initBinder() {

        val adRender = MoPubStaticNativeAdRenderer(
            ViewBinder.Builder(R.layout.layout_video_native_ad)
                .mainImageId(R.id.native_main_image)
                .build()
        )

        val pangleRenderer = PangleAdRenderer(
            PangleAdViewBinder.Builder(R.layout.layout_video_native_ad)
                .mediaViewIdId(R.id.p_ad_media)
                .build()
        )

        val mintegralAdRenderer = MintegralAdRenderer(
            MintegralAdRenderer.ViewBinder.Builder(R.layout.layout_video_native_ad)
                .mainImageId(
                    R.id.native_main_image
                ).build()
        )
        mNative?.apply {
            registerAdRenderer(pangleRenderer)
            registerAdRenderer(mintegralAdRenderer)
            registerAdRenderer(adRender)
            makeRequest(requestParameters)
        }

    }

    private fun showAd() {
    }

    //支持解绑广告然后绑定新的View
    private fun unBindCurrent() {
        Util.log("$token -- not forced to destroy the unused ads, ads will staying for next display.")
        // With builder cleared, a later onNativeLoad renders nowhere until loadAd supplies a new
        // builder. isReady is left as it was, so showNativeAd can pick this ad again.
        isInflated = false
        builder = null
    }

    private fun updateRequestParameters() {
        val desiredAssets: EnumSet<RequestParameters.NativeAdAsset> =
            EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.SPONSORED


            )
        requestParameters = RequestParameters.Builder()
            .desiredAssets(desiredAssets)
            .build()
    }

    /**
     * Forced destroy: tears the ad down and removes it from the companion map whether or not it is
     * bound.
     */
    override fun onDestroyed(activity: Activity?) {
        destroyAdsIfContains(token, true)
    }

    /**
     * Resets the state flags first, then releases the MoPub objects, notifies native listeners and
     * removes the activity observer. An exception in that step is only logged, and the references
     * below are still cleared. The map entry is removed by destroyAdsIfContains, not here.
     */
    fun destroy() {
        isInitDone = false
        isReady = false
        inLoading = false
        isInflated = false
        try {
            mNative?.destroy()
            loadedNativeAd?.destroy()
            Util.runWithNativeListeners { it.onAdDestroyed(adData) }
            BaseAdConfig.removeObserver(this)
            wekAct?.clear()

        } catch (e: Exception) {
            Util.log("the native ad destroy error ,case ${e.message}!")
        }
        wekAct = null
        adView = null
        adData = null
        mNative = null
        loadedNativeAd = null
        Util.log("the native ad $token is destroyed!")
    }

    override fun onPaused(activity: Activity?) {
    }

    override fun onResumed(activity: Activity?) {
    }

    /**
     * Only clears inLoading, so a later loadAd may request again; isReady keeps any earlier value.
     */
    override fun onNativeFail(error: NativeErrorCode?) {
        Log.e("xwb", "onNativeFail $error")
        inLoading = false
    }

    override fun onNativeLoad(nativeAd: NativeAd?) {
        inLoading = false
        isReady = true
        // A repeat load releases the earlier NativeAd unless MoPub returned the same object.
        if (loadedNativeAd !== nativeAd) {
            loadedNativeAd?.destroy()
        }
        loadedNativeAd = nativeAd
        val act = wekAct?.get()
        nativeAd?.setMoPubNativeEventListener(object : NativeAd.MoPubNativeEventListener {
            override fun onImpression(view: View?) {
            }

            override fun onClick(view: View?) {
                Util.runWithNativeListeners { it.onAdClick(adData) }
            }
        })
        // Rendering needs a live activity and a pending builder. Without a builder the ad stays
        // ready but not inflated, so showNativeAd can hand it to the next caller.
        if (act != null) {
            val adView = AdapterHelper(act, 0, 3).getAdView(
                null,
                null,
                nativeAd,
                ViewBinder.Builder(0).build()
            )
            builder?.let {
                it.onBuild(adView, null, null)
                isInflated = true
            }
        }
    }

    /**
     * Keeps the newest builder even while a request is in flight, so that pending load renders
     * into it. Otherwise it counts the attempt for logging and sends a new request through
     * mNative.
     */
    fun loadAd(builder: NativeAdViewBuilder) {
        this.builder = builder
        if (inLoading) {
            return
        }
        curRetryCount++
        Util.log("$token -- trying to load ads... $curRetryCount")
        inLoading = true
        mNative?.makeRequest(requestParameters)
    }

    fun show(builder: NativeAdViewBuilder) {

    }
}
