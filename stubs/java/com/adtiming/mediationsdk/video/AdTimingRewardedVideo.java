// Stand-in for the AdTiming mediation SDK (no ad server here): no ad is ever available.
package com.adtiming.mediationsdk.video;

import android.os.Handler;
import android.os.Looper;

import com.adtiming.mediationsdk.utils.error.AdTimingError;

public class AdTimingRewardedVideo {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static RewardedVideoListener listener;

    public static void setAdListener(RewardedVideoListener adListener) {
        listener = adListener;
    }

    public static void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRewardedVideoAvailabilityChanged(false);
            }
        });
    }

    public static boolean isReady() {
        return false;
    }

    public static void showAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRewardedVideoAdShowFailed(null, AdTimingError.noFill());
            }
        });
    }
}
