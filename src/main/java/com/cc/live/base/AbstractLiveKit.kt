/*
 * Defines the shared contract for live streaming kits: init and destroy, starting a stream by
 * channel or by URL, stopping it, preview, camera switching and mute controls, each returning an
 * Int code from the implementation. It holds the listener references that implementations call
 * from their SDK events. A companion factory picks an implementation by a type string.
 */
package com.cc.live.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cc.live.agora.rtc.RtcLiveKit
import com.cc.live.agora.rtmp.RTMPLiveKit
import com.cc.live.event.ErrorCallback
import com.cc.live.event.NetworkListener
import com.cc.live.event.StreamStatsListener
import com.cc.live.player.CCLiveRenderView

abstract class AbstractLiveKit {

    /**
     * Handler bound to the main looper, available to subclasses for posting work to the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Internal so implementations in this module can call them directly; each stays null until its
     * setter runs, so callers use safe calls.
     */
    internal var errorCallback: ErrorCallback? = null
    internal var networkListener: NetworkListener? = null
    internal var streamStatsListener: StreamStatsListener? = null

    abstract fun init()

    abstract fun startStream(channelName: String, token: String, optionalInfo: String?, uid: Int): Int

    abstract fun startStream(url: String): Int

    abstract fun stopStream(): Int

    abstract fun destroy()

    abstract fun switchCamera(): Int

    //设置渲染视频
    abstract fun setPreviewView(view: CCLiveRenderView)

    abstract fun startPreview(): Int

    abstract fun muteAudio(): Int

    abstract fun muteVideo(): Int

    abstract fun pauseStream(): Int

    abstract fun resumeStream(): Int

    abstract fun unMuteAudio(): Int

    abstract fun unMuteVideo(): Int

    open fun setErrorCallback(callback: ErrorCallback){
        errorCallback = callback
    }

    open fun setNetworkListener(listener: NetworkListener){
        networkListener = listener
    }

    open fun setStreamListener(listener: StreamStatsListener){
        streamStatsListener = listener
    }

    companion object{
        const val LIVE_TYPE_AGORA_RTC   = "agora_rtc"
        const val LIVE_TYPE_AGORA_RTMP  = "agora_rtmp"
        const val LIVE_TYPE_CC_RTMP = "cc_rtmp"

        /**
         * Returns the shared instance for the two Agora types; LIVE_TYPE_CC_RTMP and any other
         * name fall through to null, e.g. createLiveKit(ctx, "cc_rtmp") returns null.
         */
        fun createLiveKit(context: Context, name: String): AbstractLiveKit? {
            when(name){
                LIVE_TYPE_AGORA_RTMP -> {
                    return RTMPLiveKit.getInstance(context)
                }
                LIVE_TYPE_AGORA_RTC -> {
                    return RtcLiveKit.getInstance(context)
                }
            }
            return null
        }
    }

}
