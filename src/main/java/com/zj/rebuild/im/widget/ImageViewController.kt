/*
 * Uses ZVideoView only to show a still image. Playback is switched off in init, and setImage loads
 * a path into the thumbnail view and then resets the player.
 */
package com.zj.rebuild.im.widget

import android.content.Context
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.zj.player.z.ZVideoView
import java.io.File

class ImageViewController @JvmOverloads constructor(
	c: Context, attr: AttributeSet? = null, def: Int = 0
) : ZVideoView(c, attr, def) {
	init {
		this.isPlayable = false
	}
	
	fun setImage(path: String) {
		val imgView = thumbView
		if (imgView != null) {
			// Paths that are neither http nor an existing file load nothing, but the reset still
			// runs.
			if (path.startsWith("http")) {
				Glide.with(imgView).load(path).centerInside().into(imgView)
			} else if (File(path).exists()) {
				Glide.with(imgView).load(File(path)).centerInside().into(imgView)
			}
		}
		this.reset(true, false, false)
	}
}
