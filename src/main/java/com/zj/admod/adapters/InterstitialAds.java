/*
 * Bridges the AdTiming interstitial SDK to an ADListener. The single instance registers one SDK
 * listener that forwards each event tagged INTERSTITIAL, and load, show and isReady call the SDK
 * statics directly. A failed show is retried on the main thread until the retry budget is spent,
 * and only then is the failure reported.
 */
package com.zj.admod.adapters;

import android.os.Handler;
import android.os.Looper;

import com.adtiming.mediationsdk.interstitial.AdTimingInterstitialAd;
import com.adtiming.mediationsdk.interstitial.InterstitialAdListener;
import com.adtiming.mediationsdk.utils.error.AdTimingError;
import com.adtiming.mediationsdk.utils.model.Scene;
import com.zj.admod.ADListener;
import com.zj.admod.base.AdAdapter;
import com.zj.admod.base.AdType;

public final class InterstitialAds extends AdAdapter {

    /**
     * Process-wide instance; create builds it once, and later calls return it without using their
     * arguments.
     */
    private static InterstitialAds interstitialAds;

    /**
     * Show failures since the last successful show or the last exhausted retry run.
     */
    private int curRetryCount;
    private final int retryCount;

    private final ADListener listener;

    private final AdType adType = AdType.INTERSTITIAL;

    private final InterstitialAdListener interstitialAdListener =  new InterstitialAdListener() {

        @Override
        public void onInterstitialAdAvailabilityChanged(boolean isReady) {
            listener.onADAvailableChanged(adType,isReady);
        }

        @Override
        public void onInterstitialAdClicked(Scene scene) {
            // A missing scene is reported as id -1; the same rule holds in every callback below.
            int sceneId = scene != null ? scene.getId() : -1;
            listener.onAdClicked(adType, sceneId);
        }

        @Override
        public void onInterstitialAdClosed(Scene scene) {
            int sceneId = scene != null ? scene.getId() : -1;
            listener.onAdClosed(adType,sceneId);
        }

        @Override
        public void onInterstitialAdShowFailed(Scene scene, AdTimingError adTimingError) {
            // With retryCount 3, failures one to three each schedule a retry; the fourth makes
            // curRetryCount 4, resets it to 0 and reports the error, so the next run starts with a
            // fresh budget.
            curRetryCount++;

            boolean isRetry = curRetryCount <= retryCount;
            if (curRetryCount > retryCount) {
                curRetryCount = 0;
            }
            if (isRetry) {
                // The retry runs on the main looper one second later and calls show again, which
                // may fire this callback once more.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAds.this.show();
                    }
                }, 1000);
                return;
            }
            int sceneId = scene != null ? scene.getId() : -1;
            String errorMessage = adTimingError != null ? adTimingError.toString() : "UN-KNOW ERROR";
            listener.onAdShowFailed(adType,sceneId,errorMessage);
        }

        @Override
        public void onInterstitialAdShowed(Scene scene) {
            // A successful show clears the count so later failures get the full retry budget.
            curRetryCount = 0;
            int sceneId = scene != null ? scene.getId() : -1;
            listener.onAdShowed(adType, sceneId);
        }
    };

    private InterstitialAds(int retryCount, ADListener listener) {
        this.retryCount = retryCount;
        this.listener = listener;
        // The constructor runs only for the first created instance, so only that instance receives
        // SDK events.
        AdTimingInterstitialAd.setAdListener(interstitialAdListener);
    }

    public static InterstitialAds create(int retryCount, ADListener listener) {
        if (interstitialAds == null)
            interstitialAds = new InterstitialAds(retryCount, listener);
        return interstitialAds;
    }

    @Override
    protected void load() {
        AdTimingInterstitialAd.loadAd();
    }

    @Override
    protected void show() {
        AdTimingInterstitialAd.showAd();
    }

    @Override
    protected boolean isReady() {
        return AdTimingInterstitialAd.isReady();
    }
}
