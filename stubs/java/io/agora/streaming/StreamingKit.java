// Stand-in for the Agora Streaming Kit (native RTMP streamer, no network here): local capture settings are accepted, streaming fails.
package io.agora.streaming;

import android.os.Handler;
import android.os.Looper;

/** One kit per process. Local calls succeed (return 0); a stream start is accepted and then fails. */
public class StreamingKit {
    public static final int START_STREAMING_FAILED = 1;

    private static StreamingKit instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final StreamingContext context;
    private final VideoPreviewRenderer previewRenderer = new VideoPreviewRenderer();

    private StreamingKit(StreamingContext context) {
        this.context = context;
    }

    public static synchronized StreamingKit create(StreamingContext context) {
        if (instance == null) instance = new StreamingKit(context);
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public void enableAudioRecording(boolean enabled) {
    }

    public void enableVideoCapturing(boolean enabled) {
    }

    public VideoPreviewRenderer getVideoPreviewRenderer() {
        return previewRenderer;
    }

    public int startStreaming(final String url) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (context.eventHandler != null) {
                    context.eventHandler.onStartStreamingFailure(START_STREAMING_FAILED, "no streaming server reachable for " + url);
                }
            }
        });
        return 0;
    }

    public int stopStreaming() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int muteAudioStream(boolean muted) {
        return 0;
    }

    public int muteVideoStream(boolean muted) {
        return 0;
    }
}
