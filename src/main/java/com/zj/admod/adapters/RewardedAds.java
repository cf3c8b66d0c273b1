/*
 * Connects the AdTiming rewarded video SDK to an ADListener, forwarding clicks, closes, starts,
 * ends, rewards, shows and availability changes tagged REWARDED with the scene id, or -1 when
 * there is no scene. A single instance holds the listener and the retry budget. Load, show and
 * isReady go straight to the SDK's static methods, and failed shows are retried after a delay
 * before being reported.
 */
package com.zj.admod.adapters;

import android.os.Handler;
import android.os.Looper;

import com.adtiming.mediationsdk.utils.error.AdTimingError;
import com.adtiming.mediationsdk.utils.model.Scene;
import com.adtiming.mediationsdk.video.AdTimingRewardedVideo;
import com.adtiming.mediationsdk.video.RewardedVideoListener;
import com.zj.admod.ADListener;
import com.zj.admod.base.AdAdapter;
import com.zj.admod.base.AdType;

public final class RewardedAds extends AdAdapter {

    /**
     * Built once by create; later create calls return this instance and do not use their retry
     * count or listener.
     */
    private static RewardedAds rewardedAds;
    /**
     * Failures counted in the current retry run; reset by a successful show or by exceeding
     * retryCount.
     */
    private int curRetryCount;
    private final int retryCount;

    private final ADListener listener;
    private final AdType adType = AdType.REWARDED;
    private final RewardedVideoListener rewardedVideoListener = new RewardedVideoListener() {

        @Override
        public void onRewardedVideoAdClicked(Scene scene) {
            int sceneId = scene != null ? scene.getId() : -1;
            listener.onAdClicked(adType, sceneId);
        }

        @Override
        public void onRewardedVideoAdClosed(Scene scene) {
            int sceneId = scene != null ? scene.getId() : -1;
            listener.onAdClosed(adType, sceneId);
        }

        @Override
        public void onRewardedVideoAdEnded(Scene scene) {
            int sceneId = scene != null ? scene.getId() : -1;
            listener.onAdEnded(adType, sceneId);
        }

        @Override
        public void onRewardedVideoAdRewarded(Scene scene) {
            int sceneId = scene != null ? scene.getId() : -1;
            listener.onAdRewarded(adType, sceneId);
        }

        @Override
        public void onRewardedVideoAdShowFailed(Scene scene, AdTimingError adTimingError) {
            // isRetry is read before the reset. With retryCount 0, the first failure makes the
            // count 1, resets it, and reports at once without any retry.
            curRetryCount++;

            boolean isRetry = curRetryCount <= retryCount;
            if (curRetryCount > retryCount) {
                curRetryCount = 0;
            }
            if (isRetry) {
                // The retry is posted to the main looper one second later; if that show fails
                // again, this method runs with the higher count.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RewardedAds.this.show();
                    }
                }, 1000);
                return;
            }

            int sceneId = scene != null ? scene.getId() : -1;
            // The SDK error's toString becomes the message, and a null error gets a fixed
            // placeholder text.
            String errorMessage = adTimingError != null ? adTimingError.toString() : "UN-KNOW ERROR";
            listener.onAdShowFailed(adType, sceneId, errorMessage);
        }

        @Override
        public void onRewardedVideoAdShowed(Scene scene) {
            // Clearing the count here lets the next failure start a full retry run.
            curRetryCount = 0;
            int sceneId = scene != null ? scene.getId() : -1;
            listener.onAdShowed(adType, sceneId);
        }

        @Override
        public void onRewardedVideoAdStarted(Scene scene) {
            int sceneId = scene != null ? scene.getId() : -1;
            listener.onAdStarted(adType, sceneId);
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean isReady) {
            listener.onADAvailableChanged(adType, isReady);
        }
    };

    private RewardedAds(int retryCount, ADListener listener) {
        this.retryCount = retryCount;
        this.listener = listener;
        // Only the first instance is ever constructed, so this single listener receives all
        // rewarded video events.
        AdTimingRewardedVideo.setAdListener(rewardedVideoListener);

    }

    public static RewardedAds create(int retryCount, ADListener listener) {
        if (rewardedAds == null)
            rewardedAds = new RewardedAds(retryCount, listener);
        return rewardedAds;
    }

    @Override
    protected void load() {
        AdTimingRewardedVideo.loadAd();
    }

    @Override
    protected void show() {
        AdTimingRewardedVideo.showAd();
    }

    @Override
    protected boolean isReady() {
        return AdTimingRewardedVideo.isReady();
    }
}
