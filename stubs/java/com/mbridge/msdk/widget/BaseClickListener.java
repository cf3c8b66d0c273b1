// Stand-in for the parts of the Mintegral (MBridge) SDK that the kept MBridgeVideoView$12$1 class reaches; no ad server here.
package com.mbridge.msdk.widget;

import android.view.View;

/** A click listener that hands each click to onViewClick. */
public abstract class BaseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    protected abstract void onViewClick(View view);
}
