// Stand-in for the parts of the Mintegral (MBridge) SDK that the kept MBridgeVideoView$12$1 class reaches; no ad server here.
package com.mbridge.msdk.foundation.entity;

/** The ad campaign a video view plays. */
public class CampaignEx {
    private int triggerClickSource;
    private RewardTemplateMode rewardTemplateMode;

    public void setTriggerClickSource(int triggerClickSource) {
        this.triggerClickSource = triggerClickSource;
    }

    public RewardTemplateMode getRewardTemplateMode() {
        return rewardTemplateMode;
    }

    public static class RewardTemplateMode {
        private final int templateType;

        public RewardTemplateMode(int templateType) {
            this.templateType = templateType;
        }

        public int getTemplateType() {
            return templateType;
        }
    }
}
