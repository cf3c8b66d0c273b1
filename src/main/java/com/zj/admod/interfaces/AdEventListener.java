package com.zj.admod.interfaces;

import com.zj.admod.base.AdType;

/**
 * Receives the ad module's log lines (Util.logEvent); adType is null when none applies.
 */
public interface AdEventListener {
    void onLog(String sourceName, AdType adType, String message);
}
