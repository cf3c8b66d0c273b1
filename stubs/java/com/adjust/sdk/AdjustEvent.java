// Stand-in for the Adjust attribution SDK (no attribution server here): calls record nothing.
package com.adjust.sdk;

public class AdjustEvent {
    public String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
