// Stand-in for the TapResearch survey SDK (no survey server here): no placement becomes ready.
package com.tapr.sdk;

public interface SurveyListener {
    void onSurveyWallOpened();

    void onSurveyWallDismissed();
}
