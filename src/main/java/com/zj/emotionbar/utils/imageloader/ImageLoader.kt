/*
 * Delegates displayImage to a fixed DefaultImageLoader instance held by this shared object.
 */
package com.zj.emotionbar.utils.imageloader

import android.widget.ImageView

object ImageLoader: IImageLoader {
    private var loader: IImageLoader = DefaultImageLoader()
    override fun displayImage(uri: String, imageView: ImageView) {
        loader.displayImage(uri,imageView)
    }

}
