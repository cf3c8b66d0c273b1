// The SDK's image loader is Glide (served); this name stands for Glide's CustomTarget.
package com.alrebex.rcommonlib.glide.request.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget

abstract class n<T> : CustomTarget<T>() {
    override fun onLoadCleared(placeholder: Drawable?) {}
}
