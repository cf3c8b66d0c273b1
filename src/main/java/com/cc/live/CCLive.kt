/*
 * Wraps one AbstractLiveKit, picked by name in init, and forwards each preview, stream, mute,
 * camera and listener call to it. Stream and mute calls set the matching public flag only when the
 * kit returns 0, so a failed call leaves the flag as it was. init must run before any other
 * method, or the lateinit mLiveKit access throws. The companion object builds CCLive through
 * SingletonHolder with a Context.
 */
package com.cc.live

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cc.live.base.AbstractLiveKit
import com.cc.live.event.ErrorCallback
import com.cc.live.event.NetworkListener
import com.cc.live.event.StreamStatsListener
import com.cc.live.player.CCLiveRenderView
import com.cc.live.utils.SingletonHolder

/**
 * 直播
 */
class CCLive private constructor(private var mContext: Context) {
  //直播类型
  private lateinit var mLiveKit: AbstractLiveKit

  //调试模式
  var isDebug = false
  //静音
  var isAudioMuted = false
  var isVideoMuted = false

  //正在推流
  var isStreaming = false
  private val handler = Handler(Looper.getMainLooper())

  /**
   * 初始化
   * @param name 直播类
   */
  fun init(name: String) {
    //create instance
    mLiveKit = AbstractLiveKit.createLiveKit(mContext, name)
      ?: throw IllegalArgumentException("wrong live type name.")
    // A null from createLiveKit throws before this line, leaving mLiveKit unset, so the kit is
    // only initialised after it was created.
    mLiveKit.init()
  }

  /**
   * 退出
   */
  fun destroy() {
    mLiveKit.destroy()
  }

  /**
   * 开始预览
   */
  fun startPreview() = mLiveKit.startPreview()

  /**
   * 开始推流，实录
   * @param url 推流地址
   */
  fun startStream(url: String): Int {
    val r = mLiveKit.startStream(url)
    // Only 0 counts as success; any other code is returned unchanged and isStreaming keeps its old
    // value.
    if (r == 0) {
      isStreaming = true
    }
    return r
  }

  /**
   * 开始推流，实录
   */
  fun startStream(
    channelName: String,
    token: String,
    optionalInfo: String?,
    uid: Int): Int {
    val r = mLiveKit.startStream(channelName, token, optionalInfo, uid)
    if (r == 0) {
      isStreaming = true
    }
    return r
  }

  /**
   * 结束推流，实录
   */
  fun stopStream(): Int {
    val r = mLiveKit.stopStream()
    if (r == 0) {
      isStreaming = false
    }
    return r
  }

  /**
   * 静音
   */
  fun muteAudio(): Int {
    // pauseLocalMedia adds this code to muteVideo's, and resumeLocalMedia adds unMuteVideo's to
    // unMuteAudio's; both return 0 when each call returns 0.
    val r = mLiveKit.muteAudio()
    if (r == 0) {
      isAudioMuted = true
    }
    return r
  }

  /**
   * 取消静音
   */
  fun unMuteAudio(): Int {
    val r = mLiveKit.unMuteAudio()
    if (r == 0) {
      isAudioMuted = false
    }
    return r
  }

  /**
   * 暂停本地媒体数据的发送
   */
  fun pauseLocalMedia() = muteAudio() + muteVideo()

  /**
   * 恢复本地媒体数据的发送
   */
  fun resumeLocalMedia() = unMuteVideo() + unMuteAudio()

  /**
   * 摄像头静音
   */
  fun muteVideo(): Int {
    // If this fails after muteAudio succeeded, audio stays muted and isAudioMuted stays true.
    val r = mLiveKit.muteVideo()
    if (r == 0) {
      isVideoMuted = true
    }
    return r
  }

  /**
   * 取消摄像头静音
   */
  fun unMuteVideo(): Int {
    val r = mLiveKit.unMuteVideo()
    if (r == 0) {
      isVideoMuted = false
    }
    return r
  }

  /**
   * 切换前后置摄像头
   */
  fun switchCamera() = mLiveKit.switchCamera()

  /**
   * 设置预览View
   */
  fun setPreviewView(view: CCLiveRenderView) = mLiveKit.setPreviewView(view)

  /**
   * 实录状态监听器，流状态监听
   */
  fun setOnStreamStatsListener(listener: StreamStatsListener) = mLiveKit.setStreamListener(listener)

  /**
   * 网络状态监听
   */
  fun setNetworkListener(listener: NetworkListener) = mLiveKit.setNetworkListener(listener)

  /**
   * 错误监听
   */
  fun setOnErrorCallback(callback: ErrorCallback) = mLiveKit.setErrorCallback(callback)

  /**
   * Each CCLive is built from the Context passed to SingletonHolder.
   */
  companion object : SingletonHolder<CCLive, Context>({ CCLive(it) })
}
