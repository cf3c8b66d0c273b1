package com.zj.player.z

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Gravity
import android.view.Surface
import android.view.TextureView

/**
 * Draws a ZVideoPlayer's frames on a TextureView and hands its surface to the player.
 */
class ZRender(context: Context) : com.zj.player.base.BaseRender(context), TextureView.SurfaceTextureListener {

    private val textureView = TextureView(context)
    var surface: Surface? = null
        private set
    internal var onSurfaceChanged: ((Surface?) -> Unit)? = null

    init {
        textureView.surfaceTextureListener = this
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun setVideoSize(width: Int, height: Int) {
        if (width > 0 && height > 0) aspectRatio = width.toFloat() / height
    }

    override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(st)
        onSurfaceChanged?.invoke(surface)
    }

    override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
        surface?.release()
        surface = null
        onSurfaceChanged?.invoke(null)
        return true
    }

    override fun onSurfaceTextureUpdated(st: SurfaceTexture) = Unit

    override fun reset() {
        aspectRatio = 0f
    }

    override fun release() {
        onSurfaceChanged = null
        super.release()
    }
}
