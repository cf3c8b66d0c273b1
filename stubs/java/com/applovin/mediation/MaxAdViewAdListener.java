// Stand-in for the AppLovin MAX SDK (no ad server here): loads answer "no fill".
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
