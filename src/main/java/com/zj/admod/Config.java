/*
 * Builder that collects an activity, app key, retry count and debug flag; the setters return this
 * for chaining, and create hands every value to a new AdtMod. The retry count starts at 3.
 */
package com.zj.admod;

import androidx.activity.ComponentActivity;

public class Config {

    private boolean debugAble;

    private final ComponentActivity context;
    private final String appKey;
    private int retryCount = 3;

    Config(ComponentActivity context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    public Config debugAble(boolean debugAble) {
        this.debugAble = debugAble;
        return this;
    }
    public Config setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public AdtMod create(ADListener listener) {
        return new AdtMod(context, appKey, listener, retryCount, debugAble);
    }
}
