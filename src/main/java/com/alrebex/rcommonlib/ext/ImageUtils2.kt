package com.alrebex.rcommonlib.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.alrebex.rcommonlib.utils.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Image loads of the SDK's lists and icons, on Glide. */
object ImageUtils2 {

    interface Callback {
        fun onSuccess()
        fun onError(reason: String)
    }

    /** Loads [url] into [imageView], cropped, with corners of [radiusDp] dp. */
    @JvmStatic
    fun loadRounded(imageView: ImageView, url: String?, radiusDp: Float) {
        Glide.with(imageView.context).load(url)
            .transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(imageView.context, radiusDp)))
            .into(imageView)
    }

    /** Fetches [url] into Glide's cache and tells [callback] how it went. */
    @JvmStatic
    fun preload(url: String?, context: Context, callback: Callback) {
        Glide.with(context).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                callback.onError(e?.message ?: "image load failed")
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                callback.onSuccess()
                return false
            }
        }).preload()
    }
}
