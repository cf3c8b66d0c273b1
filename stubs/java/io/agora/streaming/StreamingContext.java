// Stand-in for the Agora Streaming Kit (native RTMP streamer, no network here): local capture settings are accepted, streaming fails.
package io.agora.streaming;

import android.content.Context;

public class StreamingContext {
    final StreamingEventHandler eventHandler;
    final String appId;
    final Context context;
    final VideoStreamConfiguration videoStreamConfiguration;

    public StreamingContext(StreamingEventHandler eventHandler, String appId, Context context, VideoStreamConfiguration videoStreamConfiguration) {
        this.eventHandler = eventHandler;
        this.appId = appId;
        this.context = context;
        this.videoStreamConfiguration = videoStreamConfiguration;
    }
}
