package com.zj.emotionbar.utils.imageloader

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.zj.emotionbar.utils.UriType
import com.zj.emotionbar.utils.UriUtils

/** Loads local images without Glide: drawable resources, assets and files; other URIs are left alone. */
class DefaultImageLoader : IImageLoader {
    override fun displayImage(uri: String, imageView: ImageView) {
        val context = imageView.context
        when (UriUtils.getUriType(uri)) {
            UriType.DRAWABLE -> imageView.setImageResource(UriUtils.getResourceID(context, uri).toInt())
            UriType.ASSETS -> context.assets.open(UriUtils.getAssetsPath(uri)!!).use { imageView.setImageBitmap(BitmapFactory.decodeStream(it)) }
            UriType.FILE -> imageView.setImageBitmap(BitmapFactory.decodeFile(UriUtils.getFilePath(uri)))
            UriType.OTHER -> {}
        }
    }
}
