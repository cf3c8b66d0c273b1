// Stand-in for the ironSource mediation SDK offerwall (no ad server here): no offerwall is available.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

public class IronSource {
    public enum AD_UNIT {
        OFFERWALL
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static OfferwallListener offerwallListener;
    private static LogListener logListener;
    private static String userId;

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    /** Initialisation finds no offerwall to offer. */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (offerwallListener != null) offerwallListener.onOfferwallAvailable(false);
            }
        });
    }

    public static void showOfferwall() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (offerwallListener != null) {
                    offerwallListener.onOfferwallShowFailed(new IronSourceError(IronSourceError.ERROR_NO_OFFERWALL, "No offerwall available"));
                }
            }
        });
    }
}
