// Stand-in for the AdFly SDK (no ad server here): interactive ads answer "no fill".
package com.adfly.sdk.interactive;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdflyAd;

public interface InteractiveAdListener {
    void onAdLoaded(AdflyAd ad);

    void onAdImpression(AdflyAd ad);

    void onAdClicked(AdflyAd ad);

    void onAdClosed(AdflyAd ad);

    void onError(AdflyAd ad, AdError error);

    void onAdLoadFailure(AdflyAd ad, AdError error);
}
