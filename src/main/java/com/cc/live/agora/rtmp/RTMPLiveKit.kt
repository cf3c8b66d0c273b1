/*
 * Streams camera and microphone to a URL through the Agora StreamingKit, behind the
 * AbstractLiveKit interface, with instances obtained from the companion's SingletonHolder. init
 * must run first: it builds the event handler and creates streamingKit, which every stream,
 * preview and mute method uses. SDK events are turned into calls on the inherited errorCallback
 * and networkListener. Preview needs setPreviewView before startPreview, and pause and resume are
 * built from the mute calls.
 */
package com.cc.live.agora.rtmp

import android.content.Context
import com.cc.live.base.AbstractLiveKit
import com.cc.live.player.CCLiveRenderView
import com.cc.live.utils.LSDKLog
import com.cc.live.utils.SingletonHolder
import io.agora.streaming.StreamingContext
import io.agora.streaming.StreamingEventHandler
import io.agora.streaming.StreamingKit
import io.agora.streaming.VideoStreamConfiguration

class RTMPLiveKit private constructor(private var mContext: Context) : AbstractLiveKit() {

    /**
     * getInstance(context) comes from SingletonHolder built on the private constructor, so callers
     * cannot construct this class directly.
     */
    companion object: SingletonHolder<RTMPLiveKit, Context>(::RTMPLiveKit)

    /**
     * Set only by init; calling any stream, preview or mute method before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var streamingKit: StreamingKit
    private lateinit var mStreamingEventHandler: StreamingEventHandler
    private val agoraAppID = "YOUR_AGORA_APP_ID"
    /**
     * Stays null until setPreviewView runs; while it is null, startPreview never touches the
     * renderer.
     */
    private var mRenderView: CCLiveRenderView? = null

    /**
     * Calls the SDK's static destroy rather than anything on streamingKit, and leaves mRenderView
     * and the listeners in place.
     */
    override fun destroy() {
        StreamingKit.destroy()
    }

    override fun init() {
        // The stream is fixed at 840x480, 24 fps and portrait orientation.
        val config: VideoStreamConfiguration = VideoStreamConfiguration(
            VideoStreamConfiguration.VD_840x480, VideoStreamConfiguration.FRAME_RATE.FRAME_RATE_FPS_24, 0, VideoStreamConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT, 0
        )
        mStreamingEventHandler = object : StreamingEventHandler(){
            override fun onMediaStreamingError(errCode: Int, errMsg: String?) {
                LSDKLog.e("mediaStreamErr:$errCode, reason:$errMsg")
                // Any nonzero code, positive or negative, is reported as error 2 to the inherited
                // errorCallback; with no callback set it is only logged.
                if (errCode != 0) {
                    //errorCallback已经是当前对象的父类的属性，可以直接使用
                    errorCallback?.onError(2)
                }
            }

            override fun onStartStreamingSuccess() {
                LSDKLog.d("startStreamSuccedd")
            }

            override fun onStartStreamingFailure(errCode: Int, errMsg: String?) {
                LSDKLog.e("startStreamErr:$errCode, reason:$errMsg")
                // Only these four failure codes reach errorCallback; any other code is logged and
                // nothing more.
                if (errCode == 1 || errCode == 4 || errCode == 5 || errCode == 6) {
                    errorCallback?.onError(2)
                }
            }

            override fun onStreamingConnectionStateChanged(state: Int) {
                LSDKLog.d("StreamConnectionState:$state")
                // Maps the SDK state onto this kit's codes, e.g. state 2 gives 4; a state outside
                // 0..3 leaves myStatus at 0, which is still passed to the listener.
                var myStatus = 0
                when (state) {
                    0 -> myStatus = 1
                    1 -> myStatus = 3
                    2 -> myStatus = 4
                    3 -> myStatus = 5
                }
                networkListener?.onNetworkStatusChange(myStatus)
            }
        }
        // A failed create is printed and rethrown, so streamingKit stays unset and init throws to
        // its caller.
        try{
            streamingKit = StreamingKit.create(
                StreamingContext(
                    this.mStreamingEventHandler, agoraAppID, this.mContext, config
                )
            )
        }catch (e: Exception){
            e.printStackTrace()
            throw e
        }
        // Audio recording and video capture are switched on here, so no separate call enables them
        // before streaming.
        streamingKit?.enableAudioRecording(true)
        streamingKit?.enableVideoCapturing(true)
    }

    override fun startStream(channelName: String, token: String, optionalInfo: String?, uid: Int): Int {
        return 0;
    }

    override fun startStream(url: String): Int {
        return streamingKit.startStreaming(url)
    }

    override fun stopStream(): Int {
        return streamingKit.stopStreaming()
    }

    override fun switchCamera(): Int {
        return streamingKit.switchCamera()
    }

    override fun setPreviewView(view: CCLiveRenderView) {
        this.mRenderView = view
    }

    override fun startPreview(): Int {
        // Creates the surface on first use; when mRenderView is null this is skipped and so is the
        // renderer block, so 0 is returned.
        if(mRenderView?.getSurfaceView() == null){
            mRenderView?.createSurfaceView()
        }
        var ret = 0
        if(mRenderView != null) {
            val renderer = streamingKit.videoPreviewRenderer
            // Binds the SDK preview renderer to the render view's surface; the result of
            // setRenderMode becomes the return value.
            renderer.setView(this.mRenderView?.getSurfaceView())
            renderer.setMirrorMode(0)
            ret = renderer.setRenderMode(1)
        }
        return ret;
    }

    override fun muteAudio(): Int {
        return streamingKit.muteAudioStream(true)
    }

    override fun muteVideo(): Int {
        return streamingKit.muteVideoStream(true)
    }

    override fun pauseStream(): Int {
        // Both calls always run and their codes are added, e.g. 0 and 0 give 0.
        return muteAudio() + muteVideo()
    }

    override fun resumeStream(): Int {
        // Unmutes video before audio, the reverse of pauseStream's order, and adds the two codes
        // the same way.
        return unMuteVideo() + unMuteAudio()
    }

    override fun unMuteAudio(): Int {
        return streamingKit.muteAudioStream((false))
    }

    override fun unMuteVideo(): Int {
        return streamingKit.muteVideoStream(false)
    }

}
