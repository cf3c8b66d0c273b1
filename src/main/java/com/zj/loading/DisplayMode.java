package com.zj.loading;

/**
 * The states of {@link BaseLoadingView}. {@link #delay(long)} asks the next
 * {@link BaseLoadingView#setMode(DisplayMode)} to apply this mode after that many milliseconds.
 */
public enum DisplayMode {
    NONE, LOADING, NO_DATA, NO_NETWORK, NORMAL;

    private long delayMillis = 0;

    public DisplayMode delay(long millis) {
        this.delayMillis = Math.max(0, millis);
        return this;
    }

    /**
     * Returns the pending delay and clears it, so it applies to one setMode call only.
     */
    long takeDelay() {
        long d = delayMillis;
        delayMillis = 0;
        return d;
    }
}
