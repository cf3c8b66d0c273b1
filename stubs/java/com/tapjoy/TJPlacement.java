// Stand-in for the Tapjoy SDK (no Tapjoy server here): connecting succeeds, and a placement's content is an offerwall window with no offers.
package com.tapjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

/** A named placement; its content is the offerwall, shown over the activity given to Tapjoy.setActivity. */
public class TJPlacement {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void requestContent() {
        if (listener == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestSuccess(TJPlacement.this);
                listener.onContentReady(TJPlacement.this);
            }
        });
    }

    /** Shows the offerwall (it has no offers); the listener hears when it shows and when the user closes it. */
    public void showContent() {
        Activity activity = Tapjoy.activity == null ? null : Tapjoy.activity.get();
        if (activity == null || activity.isFinishing()) return;
        AlertDialog wall = new AlertDialog.Builder(activity).setTitle(name).setMessage("No offers right now").setPositiveButton(android.R.string.ok, null).create();
        wall.setOnShowListener(d -> listener.onContentShow(this));
        wall.setOnDismissListener(d -> listener.onContentDismiss(this));
        wall.show();
    }
}
