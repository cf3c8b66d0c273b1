/*
 * Callbacks for voice playback starting and stopping, each passing a tag.
 */
package com.zj.rebuild.im

/**
 * 语音播放状态
 */
interface VoicePlayListener {

    fun onStart(tag: Any?)

    fun onStop(tag: Any?)
}
