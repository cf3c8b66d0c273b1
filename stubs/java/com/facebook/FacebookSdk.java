// Stand-in for the Facebook login SDK (no Facebook app or server here): sign-in never completes and is reported as cancelled.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static String applicationId;
    private static boolean initialized;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
    }
}
