// Stand-in for the ironSource mediation SDK offerwall (no ad server here): no offerwall is available.
package com.ironsource.mediationsdk.logger;

public class IronSourceLogger {
    /** Where a log line comes from. */
    public enum IronSourceTag {
        API
    }
}
