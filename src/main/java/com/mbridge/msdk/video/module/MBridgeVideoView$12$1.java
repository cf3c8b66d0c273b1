/*
 * Records on the outer video view's campaign whether a text view was tapped, then calls one of two
 * outer-view routines depending on the campaign's reward template type.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.BaseClickListener;

final class MBridgeVideoView$12$1 extends BaseClickListener {
    /**
     * Enclosing instance; its this$0 supplies both the campaign and the view passed to the outer
     * routines.
     */
    final MBridgeVideoView$12 this$1;

    MBridgeVideoView$12$1(MBridgeVideoView$12 outer) {
        super();
        this$1 = outer;
    }

    @Override
    protected final void onViewClick(View view) {
        // Click source: 1 when a text view was tapped, 2 otherwise
        if (view instanceof TextView) {
            this$1.this$0.campaign.setTriggerClickSource(1);
        } else {
            this$1.this$0.campaign.setTriggerClickSource(2);
        }

        // Only template type 902 takes access$16900. A null template mode or any other type falls
        // through to access$16700 with "video_play_click".
        if (this$1.this$0.campaign.getRewardTemplateMode() != null && this$1.this$0.campaign.getRewardTemplateMode().getTemplateType() == 902) {
            MBridgeVideoView.access$16900(this$1.this$0);
        } else {
            MBridgeVideoView.access$16700(this$1.this$0, "video_play_click");
        }
    }
}
