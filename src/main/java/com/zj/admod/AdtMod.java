package com.zj.admod;

import androidx.activity.ComponentActivity;

import com.zj.admod.adapters.InterstitialAds;
import com.zj.admod.adapters.RewardedAds;
import com.zj.admod.base.AdType;

/**
 * The ad module that Config.create builds: each AdType gets its AdTiming adapter, which reports to
 * the listener, and the listener hears which types were set up.
 */
public class AdtMod {

    AdtMod(ComponentActivity context, String appKey, ADListener listener, int retryCount, boolean debugAble) {
        AdType.INTERSTITIAL.initAdData(InterstitialAds.create(retryCount, listener));
        AdType.REWARDED.initAdData(RewardedAds.create(retryCount, listener));
        listener.initAdSuccess(AdType.values());
    }
}
