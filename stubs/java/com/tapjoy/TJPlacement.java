// Stand-in for the Tapjoy SDK (no Tapjoy server here): connecting fails and placements have no content.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

/** A named placement; its content requests always come back without content. */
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
                listener.onRequestFailure(TJPlacement.this, new TJError(TJError.NO_CONTENT, "No content available for placement " + name));
            }
        });
    }

    /** Only called after onContentReady, which never comes; nothing to show. */
    public void showContent() {
    }
}
