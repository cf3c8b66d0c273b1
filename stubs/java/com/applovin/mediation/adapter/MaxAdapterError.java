// Stand-in for the AppLovin MAX SDK (no ad server here): loads answer "no fill".
package com.applovin.mediation.adapter;

import com.applovin.mediation.MaxError;

public class MaxAdapterError implements MaxError {
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(204, "No fill");
    public static final MaxAdapterError BAD_REQUEST = new MaxAdapterError(400, "Bad request");
    public static final MaxAdapterError INVALID_CONFIGURATION = new MaxAdapterError(401, "Invalid configuration");
    public static final MaxAdapterError AD_DISPLAY_FAILED = new MaxAdapterError(402, "Ad display failed");

    private final int code;
    private final String message;

    public MaxAdapterError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxAdapterError(code=" + code + ", message=" + message + ")";
    }
}
