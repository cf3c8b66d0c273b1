// Stand-in for the OkSpin SDK (no spin ad server here): init fails and no placement is ever ready.
package com.jalvivik.ok.gp.utils;

import android.util.Log;

public class SdkLog {
    public static void logAlreadyInitialized() {
        Log.w("OkSpin", "already initialized");
    }
}
