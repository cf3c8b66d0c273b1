package com.alrebex.rcommonlib.nohttp;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The SDK's small HTTP library over OkHttp: holds the one client that every request goes through.
 */
public final class NoHttp {

    private static volatile OkHttpClient client;

    private NoHttp() {
    }

    /**
     * Safe to call more than once; the client is built on the first call.
     */
    public static void initialize(Context context) {
        getClient();
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (NoHttp.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }
}
