// Stand-in for the Agora Streaming Kit (native RTMP streamer, no network here): local capture settings are accepted, streaming fails.
package io.agora.streaming;

/** Receives the streamer's events; every hook does nothing unless overridden. */
public abstract class StreamingEventHandler {
    public void onStartStreamingSuccess() {
    }

    public void onStartStreamingFailure(int errCode, String errMsg) {
    }

    public void onMediaStreamingError(int errCode, String errMsg) {
    }

    public void onStreamingConnectionStateChanged(int state) {
    }
}
