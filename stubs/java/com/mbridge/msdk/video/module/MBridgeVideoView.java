// Stand-in for the parts of the Mintegral (MBridge) SDK that the kept MBridgeVideoView$12$1 class reaches; no ad server here.
package com.mbridge.msdk.video.module;

import com.mbridge.msdk.foundation.entity.CampaignEx;

/** The SDK's reward-video view; with no ad server no campaign ever plays in it. */
public class MBridgeVideoView {
    CampaignEx campaign;

    /** Reports a click event of the playing video; there is no ad server to report to. */
    static void access$16700(MBridgeVideoView view, String event) {
    }

    /** Handles a click on a template-902 campaign; no such campaign plays here. */
    static void access$16900(MBridgeVideoView view) {
    }
}
