// The SDK's image loader is Glide (served); these names stand for Glide's request options.
package com.alrebex.rcommonlib.glide.request

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

typealias RequestOptions2 = com.bumptech.glide.request.RequestOptions

/** RequestOptions.bitmapTransform as i.c. */
object i {
    @JvmStatic
    fun c(transformation: Transformation<Bitmap>) =
        com.bumptech.glide.request.RequestOptions.bitmapTransform(transformation)
}
