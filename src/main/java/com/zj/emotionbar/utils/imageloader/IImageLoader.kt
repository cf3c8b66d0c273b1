/*
 * Contract for showing the image at a uri string in an ImageView.
 */
package com.zj.emotionbar.utils.imageloader

import android.widget.ImageView

interface IImageLoader {
    fun displayImage(uri: String, imageView: ImageView)
}
