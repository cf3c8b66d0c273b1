// Stand-in for the AdFly SDK (no ad server here): interactive ads answer "no fill".
package com.adfly.sdk.interactive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.adfly.sdk.core.AdError;

/** The interactive ad slot of a layout; with no fill it stays an empty placeholder. */
public class InteractiveAdView extends FrameLayout {
    private InteractiveAdListener listener;

    public InteractiveAdView(Context context) {
        super(context);
    }

    public InteractiveAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(InteractiveAdListener listener) {
        this.listener = listener;
    }

    /** Posted, so a listener set right after this call still hears the answer. */
    public void showAd(int width, int height, boolean autoClose, String unitId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoadFailure(null, new AdError(204, "No fill"));
            }
        });
    }
}
