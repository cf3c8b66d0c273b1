// Stand-in for the ironSource mediation SDK offerwall (no ad server here): no offerwall is available.
package com.ironsource.mediationsdk.logger;

public interface LogListener {
    void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel);
}
