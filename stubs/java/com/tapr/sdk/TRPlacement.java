// Stand-in for the TapResearch survey SDK (no survey server here): no placement becomes ready.
package com.tapr.sdk;

/** A survey placement; none is ever handed out here. */
public class TRPlacement {
    private TRPlacement() {
    }

    public void showSurveyWall(SurveyListener listener) {
    }
}
