/*
 * Delegates displayImage to a fixed GlideImageLoader, so callers share one loader object.
 */
package com.zj.emotionbar.utils.imageloader

import android.widget.ImageView

object GlideLoader: IImageLoader {
    private var loader: IImageLoader = GlideImageLoader()
    override fun displayImage(uri: String, imageView: ImageView) {
        loader.displayImage(uri, imageView)
    }

}
