package com.ixrazo.baselibrary.utils

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes

/** Plays one short sound (a raw resource) at a time; play stops the one before it. */
class SoundPoolPlayer private constructor(context: Context) {

    private val context = context.applicationContext ?: context
    private var player: MediaPlayer? = null

    val isPlaying: Boolean
        get() = try { player?.isPlaying == true } catch (e: IllegalStateException) { false }

    fun play(@RawRes resId: Int) {
        stop()
        player = MediaPlayer.create(context, resId)?.apply {
            setOnCompletionListener { stop() }
            start()
        }
    }

    fun stop() {
        player?.let {
            player = null
            try { it.stop() } catch (e: IllegalStateException) { }
            it.release()
        }
    }

    fun destroy() = stop()

    companion object {
        @JvmStatic
        fun create(context: Context) = SoundPoolPlayer(context)
    }
}
