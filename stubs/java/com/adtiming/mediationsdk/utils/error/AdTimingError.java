// Stand-in for the AdTiming mediation SDK (no ad server here): no ad is ever available.
package com.adtiming.mediationsdk.utils.error;

public class AdTimingError {
    private final int code;
    private final String message;

    public AdTimingError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The answer when no ad was filled. */
    public static AdTimingError noFill() {
        return new AdTimingError(204, "No ad available");
    }

    @Override
    public String toString() {
        return "AdTimingError(code=" + code + ", message=" + message + ")";
    }
}
