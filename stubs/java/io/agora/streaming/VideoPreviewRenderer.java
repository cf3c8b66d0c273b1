// Stand-in for the Agora Streaming Kit (native RTMP streamer, no network here): local capture settings are accepted, streaming fails.
package io.agora.streaming;

import android.view.View;

/** Shows the local camera preview in a view; there is no camera feed here. */
public class VideoPreviewRenderer {
    private View view;

    public void setView(View view) {
        this.view = view;
    }

    public int setMirrorMode(int mirrorMode) {
        return 0;
    }

    public int setRenderMode(int renderMode) {
        return 0;
    }
}
