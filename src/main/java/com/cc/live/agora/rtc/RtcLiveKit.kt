package com.cc.live.agora.rtc

import android.content.Context
import com.cc.live.CCLive
import com.cc.live.agora.Constant
import com.cc.live.base.AbstractLiveKit
import com.cc.live.event.model.StreamStats
import com.cc.live.player.CCLiveRenderView
import com.cc.live.utils.LSDKLog
import com.cc.live.utils.SingletonHolder
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.RtcEngineConfig
import io.agora.rtc.video.BeautyOptions
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

/**
 * Wraps one RtcEngine behind the AbstractLiveKit calls; engine callbacks come back through
 * mRtcEventHandler and are handed to the kit's listeners.
 */
class RtcLiveKit private constructor(context: Context) : AbstractLiveKit() {

    /**
     * Kept for the kit's lifetime; init reads it both for the CCLive debug flag and for the engine
     * config.
     */
    private var mContext = context
    /**
     * Assigned only in init, so any method touching it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRtcEngine: RtcEngine
    /**
     * Set only by setPreviewView, which must run before startPreview.
     */
    private lateinit var mRenderView:CCLiveRenderView
    /**
     * Empty means no RTMP push; startStream(url) sets it and onJoinChannelSuccess reads it.
     */
    private var rtmpUrl=""
    private var token = ""
    /**
     * Every listener call below is posted through handler, so it runs on that handler's thread
     * rather than the engine's callback thread.
     */
    private val mRtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onAudioRouteChanged(routing: Int) {
            LSDKLog.d("audio route change:$routing")
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            LSDKLog.d("connection state:$state resson:$reason")
            // For states 1 and 5, reasons 3 or 10 become error 4 and reasons 4, 7, 8 or 9 become
            // error 2; other reasons report nothing. For example, state 5 with reason 8 posts
            // onError(2) and then leaves the channel.
            if (state == 1 || state == 5) {
                errorCallback?.let {
                    when (reason) {
                        3, 10 -> {
                            handler.post { it.onError(4) }
                        }
                        4, 7, 8, 9 -> {
                            handler.post { it.onError(2) }
                        }
                        else -> {}
                    }
                }
                // This sits outside the errorCallback block, so the channel is left even when no
                // error callback is registered.
                stopStream()
            }
            // The raw state is forwarded on every change, including those that just triggered
            // stopStream.
            networkListener?.let {
                handler.post {
                    it.onNetworkStatusChange(state)
                }
            }
        }

        override fun onError(err: Int) {
            LSDKLog.d("RtcLive error:$err")
            // Only engine error 1 reaches the callback; every other code is only logged.
            errorCallback?.let {
                if (err == 1) {
                    handler.post { it.onError(err) }
                }
            }
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            // Publishing is started by the join itself, so startStream(url) must run before the
            // join succeeds for the address to be pushed.
            if (rtmpUrl.isNotEmpty()){
                addPublishStreamUrl("$rtmpUrl")
            }
        }

        override fun onLocalVideoStats(stats: LocalVideoStats?) {
            // A StreamStats is posted even when stats is null, carrying only its default field
            // values.
            val streamStats = StreamStats()
            stats?.let {
                streamStats.bitrate=it.sentBitrate
                streamStats.frameRate=it.sentFrameRate
                streamStats.rendererOutputFrameRate=it.rendererOutputFrameRate
                streamStats.targetBitrate=it.targetBitrate
                streamStats.targetFrameRate=it.targetFrameRate
                streamStats.qualityAdaptIndication=it.qualityAdaptIndication
                streamStats.encodedBitrate=it.encodedBitrate
                streamStats.encodedFrameWidth=it.encodedFrameWidth
                streamStats.encodedFrameHeight=it.encodedFrameHeight
                streamStats.encodedFrameCount=it.encodedFrameCount
                streamStats.codecType=it.codecType
                streamStats.txPacketLossRate=it.txPacketLossRate
                streamStats.captureFrameRate=it.captureFrameRate
                streamStats.captureBrightnessLevel=it.captureBrightnessLevel
            }
            streamStatsListener?.let {
                handler.post {
                    it.onStreamStats(streamStats)
                }
            }
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            networkListener?.let {
                handler.post { it.onNetworkQuality(txQuality,rxQuality) }
            }
        }

        override fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {
            LSDKLog.d("rtmp state:$state errcode:$errCode")
            // States 1, 4, 5 and 6 all map to error 2; url and errCode are only logged.
            if (state == 1 || state == 4 || state == 5 || state == 6) {
                errorCallback?.let {
                    handler.post { it.onError(2) }
                }
            }

        }
    }
    fun addPublishStreamUrl(url: String) {
        // The false argument publishes the stream without transcoding.
        mRtcEngine.addPublishStreamUrl(url, false)
    }

    override fun destroy() {
        // Preview is stopped and the channel left before the engine is destroyed; mRtcEngine still
        // points at the destroyed engine afterwards, so init must run again before reuse.
        mRtcEngine.stopPreview()
        mRtcEngine.leaveChannel()
        RtcEngine.destroy()
    }

    override fun init() {
        val config = RtcEngineConfig()
        if (CCLive.getInstance(mContext).isDebug){
            config.mAppId = Constant.debugAgoraAppID
        }else{
            config.mAppId= Constant.agoraAppID
        }
        config.mContext = mContext
        config.mEventHandler = mRtcEventHandler
        // Creation must come before every configuration call that follows.
        mRtcEngine = RtcEngine.create(config)
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        mRtcEngine.enableVideo()

        mRtcEngine.setBeautyEffectOptions(true, BeautyOptions())
        // The encoder is set to 840x480 at 24 fps with a bitrate argument of 0, and orientation
        // follows the capture.
        val configuration = VideoEncoderConfiguration(VideoEncoderConfiguration.VD_840x480, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE)
        mRtcEngine.setVideoEncoderConfiguration(configuration)
        // With dual stream enabled and an audio-only fallback, local publishing may drop to audio
        // when the uplink is poor.
        mRtcEngine.enableDualStreamMode(true)
        mRtcEngine.setLocalPublishFallbackOption(Constants.STREAM_FALLBACK_OPTION_AUDIO_ONLY)
    }

    override fun muteAudio(): Int {
        return mRtcEngine.enableLocalAudio(false)
    }

    override fun muteVideo(): Int {
        return mRtcEngine.enableLocalVideo(false)
    }

    override fun pauseStream(): Int {
        // The two return codes are summed, so a nonzero result means at least one call returned
        // nonzero; audio is muted before video.
        return  muteAudio()+muteVideo()
    }

    override fun resumeStream(): Int {
       // Runs the reverse order of pauseStream, video first, with results summed the same way.
       return  unMuteVideo()+unMuteAudio()
    }

    override fun setPreviewView(view: CCLiveRenderView) {
        mRenderView=view
    }

    override fun startPreview():Int {
        // The surface is created only once and reused by later previews.
        if (mRenderView.getSurfaceView()==null){
            mRenderView.createSurfaceView()
        }
        val surfaceV = mRenderView.getSurfaceView()
        // Hidden render mode fills the view and crops any overflow; uid 0 targets the local user.
        mRtcEngine.setupLocalVideo(VideoCanvas(surfaceV, Constants.RENDER_MODE_HIDDEN, 0))
        mRtcEngine.setLocalRenderMode(Constants.RENDER_MODE_HIDDEN, 0)
        return mRtcEngine.startPreview()
    }

    override fun startStream(channelName:String,token:String,optionalInfo:String?,uid: Int):Int {
        this.token=token
        // A null optionalInfo is passed as an empty string; the result is only the immediate code,
        // and success arrives later in onJoinChannelSuccess.
        return mRtcEngine.joinChannel(token, channelName, optionalInfo?:"", uid)
    }

    override fun stopStream():Int {
        // Also called from onConnectionStateChanged when the connection fails.
        return  mRtcEngine.leaveChannel()
    }

    override fun switchCamera():Int {
        return  mRtcEngine.switchCamera()
    }

    override fun unMuteAudio():Int {
        return  mRtcEngine.enableLocalAudio(true)
    }

    override fun unMuteVideo():Int {
        return  mRtcEngine.enableLocalVideo(true)
    }

    // The RTMP address is only stored here; it is published once the channel is joined.
    override fun startStream(url: String): Int {
        this.rtmpUrl=url
        return 0
    }

    /**
     * The constructor is private, so instances come only through this SingletonHolder companion,
     * which is given the constructor reference.
     */
    companion object : SingletonHolder<RtcLiveKit, Context>(::RtcLiveKit)
}
