/*
 * Plays a live channel as an audience member by wrapping an Agora RtcEngine and reporting its
 * events to the app. The init block creates the engine with the event handler below and sets
 * live-broadcast profile, audience role, video, low latency and audio-only fallback. Engine
 * callbacks are turned into ErrorCallback, NetworkListener and VideoStatsListener calls posted to
 * the main thread. A render view must be set before the first remote frame arrives, because that
 * callback binds the view's surface to the remote uid. play and stop update the joined flag only
 * when the engine returns 0.
 */
package com.cc.live.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cc.live.agora.Constant
import com.cc.live.event.ErrorCallback
import com.cc.live.event.NetworkListener
import com.cc.live.event.VideoStatsListener
import com.cc.live.event.model.VideoStats
import com.cc.live.utils.LSDKLog
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.ClientRoleOptions
import io.agora.rtc.video.VideoCanvas

/**
 * Construction creates the engine at once, so it can throw if RtcEngine.create fails.
 */
class CCLivePlayController @Throws(Exception::class) constructor(context: Context) {
    private val mContext = context
    private lateinit var mRtcEngine: RtcEngine
    /**
     * Engine callbacks arrive off the UI thread, so every listener call is posted through this
     * main-looper handler.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Records the last mute or unMute request, whether or not the engine call succeeded.
     */
    var isAudioMuted = false

    /**
     * True only between a play and a stop whose engine calls both returned 0; switch leaves it
     * unchanged.
     */
    private var isJoinChannel = false


    /**
     * Accessing this before setRenderView throws UninitializedPropertyAccessException, which
     * happens if a remote frame is decoded first.
     */
    private lateinit var mRendererView: CCLiveRenderView

    /**
     * Listeners are read when each event fires, so setting one after play still takes effect; null
     * means the event is dropped.
     */
    internal var errorCallback: ErrorCallback? = null
    internal var videoStatsListener: VideoStatsListener? = null
    internal var networkListener: NetworkListener? = null

    private var mRtcEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {

        override fun onAudioRouteChanged(routing: Int) {
            LSDKLog.d("audio route change:$routing")
        }

        // Every engine error code is reduced to ERR_FAILED; the raw code only reaches the log.
        override fun onError(err: Int) {
            LSDKLog.e("RTCPlayer error:$err")
            errorCallback?.run {
                handler.post {
                    onError(ErrorCallback.ERR_FAILED)
                }
            }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            LSDKLog.d("RTCPlayer connection state:$state resson:$reason")
            networkListener?.run {
                handler.post {
                    onNetworkStatusChange(state)
                }
            }
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            // uid 0 is the local user, so only this client's own link quality is forwarded.
            if (uid == 0) {
                networkListener?.run {
                    handler.post {
                        onNetworkQuality(txQuality, rxQuality)
                    }
                }
            }
        }

        override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
            // Fills the view in hidden mode, cropping the video to cover it; the surface is null
            // if createSurfaceView was never called.
            mRtcEngine.setupRemoteVideo(
                VideoCanvas(
                    mRendererView.getSurfaceView(), VideoCanvas.RENDER_MODE_HIDDEN, uid
                )
            )
        }

        override fun onRemoteVideoStats(stats: RemoteVideoStats?) {
            super.onRemoteVideoStats(stats)
            // A fresh object per callback keeps a posted snapshot from being overwritten; with
            // null stats the listener still gets default values.
            val videoStats = VideoStats()
            stats?.run {
                videoStats.uid = uid
                videoStats.delay = delay
                videoStats.width = width
                videoStats.height = height
                videoStats.receivedBitrate = receivedBitrate
                videoStats.decoderOutputFrameRate = decoderOutputFrameRate
                videoStats.rendererOutputFrameRate = rendererOutputFrameRate
                videoStats.packetLossRate = packetLossRate
                videoStats.rxStreamType = rxStreamType
                videoStats.totalFrozenTime = totalFrozenTime
                videoStats.frozenRate = frozenRate
                videoStats.totalActiveTime = totalActiveTime
                videoStats.publishDuration = publishDuration
            }
            videoStatsListener?.run {
                handler.post {
                    onVideoStats(videoStats)
                }
            }
        }
    }

    init {

        // isDebug is read only here, so it must be set before the controller is built.
        mRtcEngine = RtcEngine.create(
            context,
            if (isDebug) Constant.debugAgoraAppID else Constant.agoraAppID,
            mRtcEventHandler
        )
        mRtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        mRtcEngine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE)
        mRtcEngine.enableVideo()
        val clientRoleOptions = ClientRoleOptions()
        clientRoleOptions.audienceLatencyLevel = io.agora.rtc.Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
        // Re-applies the audience role with options so the low-latency audience level is in
        // effect.
        mRtcEngine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE,clientRoleOptions)
        //Sets the fallback option for the remotely subscribed video stream.
        mRtcEngine.setRemoteSubscribeFallbackOption(io.agora.rtc.Constants.STREAM_FALLBACK_OPTION_AUDIO_ONLY)
    }

    /**
     * Always returns 0; after the static destroy this controller's engine must not be used, and
     * isJoinChannel is not reset.
     */
    fun destroy(): Int {
        /**Destroy the RtcEngine instance*/
        RtcEngine.destroy()
        return 0
    }

    /**
     * is player playing
     */
    fun isPlaying() = isJoinChannel

    /**
     * mute all remote audio
     */
    fun mute(): Int {
        isAudioMuted = true
        return mRtcEngine.muteAllRemoteAudioStreams(isAudioMuted)
    }

    /**
     * play channel with live date
     */
    fun play(channelName: String, token: String, optionalInfo: String?, uid: Int): Int {
        // A null optionalInfo is passed as an empty string; the engine's return code is passed
        // back, 0 meaning the join request was accepted.
        val ret = mRtcEngine.joinChannel(token, channelName, optionalInfo ?: "", uid)
        if (ret == 0) {
            isJoinChannel = true
        } else {
            LSDKLog.e("join channel failed:$ret")
        }
        return ret
    }

    fun setNetworkListener(listener: NetworkListener) {
        networkListener = listener
    }

    fun setOnErrorCallback(callback: ErrorCallback) {
        errorCallback = callback
    }

    fun setOnVideoStatsListener(listener: VideoStatsListener) {
        videoStatsListener = listener
    }


    fun setRenderView(view: CCLiveRenderView) {
        mRendererView = view
    }

    /**
     * stop channel
     */
    fun stop(): Int {
        val ret = mRtcEngine.leaveChannel()
        if (ret == 0) {
            isJoinChannel = false
        } else {
            LSDKLog.e("leave channel failed:$ret")
        }
        return ret
    }

    /**
     * switch to another channel with the given channel name and token
     */
    fun switch(channelName: String, token: String): Int {
        // Empty arguments throw instead of returning an error code as the other methods do.
        if (token.isEmpty() || channelName.isEmpty()) {
            throw  IllegalArgumentException("channelName and token can't be empty")
        }

        return mRtcEngine.switchChannel(token, channelName)
    }

    /**
     * unmute all remote audio
     */
    fun unMute(): Int {
        isAudioMuted = false
        return mRtcEngine.muteAllRemoteAudioStreams(isAudioMuted)
    }

    companion object {
        /**
         * Shared by all controllers; chooses which app ID the engine is created with.
         */
        var isDebug = false
    }

}
