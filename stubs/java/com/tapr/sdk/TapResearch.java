// Stand-in for the TapResearch survey SDK (no survey server here): no placement becomes ready.
package com.tapr.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TapResearch {
    private static TapResearch instance;
    private String userIdentifier;

    private TapResearch() {
    }

    public static synchronized TapResearch getInstance() {
        if (instance == null) instance = new TapResearch();
        return instance;
    }

    /** No survey placement can be fetched: the listener hears that none is available. */
    public static void configure(String apiToken, Activity activity, final PlacementEventListener listener) {
        getInstance();
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.placementUnavailable(null);
            }
        });
    }

    public void setUniqueUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }
}
