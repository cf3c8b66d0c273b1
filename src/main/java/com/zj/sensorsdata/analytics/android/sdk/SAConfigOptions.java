package com.zj.sensorsdata.analytics.android.sdk;

/**
 * The settings given to {@link SensorsDataAPI#startWithConfigOptions}.
 */
public class SAConfigOptions {

    final String serverUrl;
    int flushInterval = 15 * 1000;
    long maxCacheSize = 32 * 1024 * 1024;
    int flushBulkSize = 100;
    int autoTrackEventType = 0;
    boolean logEnabled = false;
    boolean multiProcess = false;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setFlushInterval(int flushInterval) {
        this.flushInterval = flushInterval;
        return this;
    }

    public SAConfigOptions setMaxCacheSize(long maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
        return this;
    }

    public SAConfigOptions setFlushBulkSize(int flushBulkSize) {
        this.flushBulkSize = flushBulkSize;
        return this;
    }

    /**
     * Bit flags of the events recorded by themselves: 1 app start, 2 app end, 4 click, 8 page view.
     */
    public SAConfigOptions setAutoTrackEventType(int autoTrackEventType) {
        this.autoTrackEventType = autoTrackEventType;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        this.logEnabled = enable;
        return this;
    }

    public SAConfigOptions enableMultiProcess(boolean enable) {
        this.multiProcess = enable;
        return this;
    }
}
