// Stand-in for the Tapjoy SDK (no Tapjoy server here): connecting succeeds, and a placement's content is an offerwall window with no offers.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static String userId;
    private static boolean debugEnabled;
    /** The activity that shows the placements' content. */
    static java.lang.ref.WeakReference<Activity> activity;

    /** There is no Tapjoy server to connect to: the connection is made at once. */
    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, final TJConnectListener listener) {
        if (listener == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectSuccess();
            }
        });
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public static void setActivity(Activity activity) {
        Tapjoy.activity = new java.lang.ref.WeakReference<>(activity);
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
