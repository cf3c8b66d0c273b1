// Stand-in for the AdFly SDK (no ad server here): interactive ads answer "no fill".
package com.adfly.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdFlySdk {
    private static SdkConfiguration configuration;

    /** Initialisation is local here; the listener hears it finished on the main thread. */
    public static void initialize(Context context, SdkConfiguration config, final SdkInitializationListener listener) {
        configuration = config;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationFinished();
            }
        });
    }
}
