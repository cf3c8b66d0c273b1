// Stand-in for the ironSource mediation SDK offerwall (no ad server here): no offerwall is available.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public static final int ERROR_NO_OFFERWALL = 509;

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "IronSourceError(" + errorCode + ", " + errorMessage + ")";
    }
}
