// Stand-in for the Tencent TPNS (XG) push SDK (no push server here): registration fails and no message arrives.
package com.tencent.android.tpush;

/** A push notification that was put in the tray: its id and the app's custom JSON content. */
public class XGPushShowedResult {
    private final long msgId;
    private final String customContent;

    public XGPushShowedResult(long msgId, String customContent) {
        this.msgId = msgId;
        this.customContent = customContent;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getCustomContent() {
        return customContent;
    }
}
