/*
 * Callbacks for ad lifecycle events, each tagged with the AdType and a scene id; the adapters in
 * this package pass -1 as the scene id when the SDK gives no scene.
 */
package com.zj.admod;

import com.zj.admod.base.AdListener;
import com.zj.admod.base.AdType;

public interface ADListener extends AdListener {
    void onADAvailableChanged(AdType adType, boolean isReady);

    void onAdClicked(AdType adType, int sceneId );
    void onAdClosed(AdType adType, int sceneId);
    void onAdEnded(AdType adType, int sceneId);
    void onAdRewarded(AdType adType, int sceneId);
    void onAdShowFailed(AdType adType, int sceneId,String errorMessage);
    void onAdShowed(AdType adType, int sceneId);
    void onAdStarted(AdType adType, int sceneId);
}
