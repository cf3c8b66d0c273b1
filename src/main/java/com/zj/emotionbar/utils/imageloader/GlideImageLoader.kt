package com.zj.emotionbar.utils.imageloader

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads any URI string that Glide reads (network, file, asset, resource). */
class GlideImageLoader : IImageLoader {
    override fun displayImage(uri: String, imageView: ImageView) {
        Glide.with(imageView).load(uri).into(imageView)
    }
}
