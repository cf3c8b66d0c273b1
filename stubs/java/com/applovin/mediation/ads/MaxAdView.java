// Stand-in for the AppLovin MAX SDK (no ad server here): loads answer "no fill".
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner/MREC slot; with no fill it stays an empty placeholder view. */
public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }
}
