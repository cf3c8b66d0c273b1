package com.zj.rebuild.im

import android.media.MediaPlayer
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The chat's one voice player: plays a voice message (by url, tagged with its message id) or a
 * recorded file, one at a time; its listeners hear each start and stop with the playing tag.
 */
object VoicePlayer {

    private var player: MediaPlayer? = null
    private var tag: Any? = null
    private var completion: (() -> Unit)? = null
    private var prepared = false
    private val listeners = CopyOnWriteArrayList<VoicePlayListener>()

    fun getTag(): Any? = tag

    fun addListener(listener: VoicePlayListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: VoicePlayListener) {
        listeners.remove(listener)
    }

    /** Plays the voice message tagged tag from url; another that plays is stopped first. */
    fun play(tag: Any?, url: String) = start(tag, null) { it.setDataSource(url) }

    /** Plays a recorded file (fromStart: from its beginning); completion runs when it ends. */
    fun play(file: File, fromStart: Boolean, completion: (() -> Unit)? = null) {
        val p = player
        if (!fromStart && p != null && this.tag == file && !p.isPlaying) {
            if (prepared) p.start()
            return
        }
        start(file, completion) { it.setDataSource(file.absolutePath) }
    }

    private fun start(tag: Any?, completion: (() -> Unit)?, source: (MediaPlayer) -> Unit) {
        stop()
        this.tag = tag
        this.completion = completion
        prepared = false
        val p = MediaPlayer()
        player = p
        try {
            source(p)
            p.setOnCompletionListener { stop() }
            p.setOnPreparedListener {
                prepared = true
                it.start()
            }
            p.prepareAsync()
            listeners.forEach { it.onStart(tag) }
        } catch (e: Exception) {
            stop()
        }
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
    }

    /** Stops what plays; withoutCompletion leaves the completion of a recorded file unrun. */
    fun stop(withoutCompletion: Boolean = false) {
        val p = player ?: return
        val t = tag
        val c = completion
        player = null
        tag = null
        completion = null
        runCatching { p.stop() }
        p.release()
        if (!withoutCompletion) c?.invoke()
        listeners.forEach { it.onStop(t) }
    }

    /** Stops and forgets the listeners, as a chat screen closes. */
    fun release() {
        stop()
        listeners.clear()
    }
}
