/*
 * Loads images into ImageViews through Glide with optional transforms, and preloads URLs into
 * Glide's cache with a success callback. Both the preload and loadPreloadImage use
 * DiskCacheStrategy.DATA. That way, source data fetched by preloadImage can be read back from disk
 * when the same URL is later shown.
 */
@file:JvmName("ImageExtKt")

package com.alrebex.rcommonlib.ext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * load Image
 */
fun ImageView.load(url: String?) {
    Glide.with(this.context).load(url).into(this)
}

fun ImageView.loadBlur(url: String?) {
    // CenterCrop runs before the blur, so the blur is applied to the already cropped image.
    Glide.with(this.context).load(url).apply(RequestOptions().transform(
        CenterCrop(), BlurTransformation())
    ).into(this)
}

fun ImageView.loadCenterCrop(url: String?) {
    Glide.with(this.context).load(url).apply(RequestOptions.centerCropTransform()).into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadPreloadImage(
    url: String,
    requestOptions: (() -> RequestOptions)? = null
) {
    val requestBuilder = Glide.with(this).run {
        // The returned builder is not used; the request below is built from the manager itself
        if (url.endsWith("gif")) this.asGif()
        this
    }.run {
        this.load(url)
    }.run {
        // Caller options are applied before diskCacheStrategy, so the DATA strategy set next
        // overrides any disk strategy they contain.
        requestOptions?.invoke()?.let { this.apply(it) } ?: this
    }.diskCacheStrategy(DiskCacheStrategy.DATA)
    requestBuilder.into(this)
}

fun ImageView.loadRadius(url: String?, radius: Float) {

    // The radius is given in dp and is converted to pixels before RoundedCorners receives it.
    Glide.with(this.context).load(url).apply(RequestOptions.bitmapTransform(
        RoundedCorners(context.dip2px(radius))
    )).into(this)
}

/**
 * Reports through the callback whether Glide could fetch and decode the URL; a null receiver
 * reports false at once without starting a request.
 */
fun String?.preloadImage(context: Context, callback: (Boolean) -> Unit) {
    if(this == null) {
        callback(false)
        return
    }
    // URLs ending in .gif are decoded as animated GIFs, and all others go through the default
    // Drawable request.
    if (this.endsWith(".gif")) {
        Glide.with(context).asGif().load(this).diskCacheStrategy(DiskCacheStrategy.DATA)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    callback(false)
                    // Returning true tells Glide the event is handled, so its target is not
                    // notified and the callback is the only outcome.
                    return true
                }

                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    callback(true)
                    return true
                }
            }).preload()
    } else {
        Glide.with(context).load(this).diskCacheStrategy(DiskCacheStrategy.DATA)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    callback(false)
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    callback(true)
                    return true
                }
            }).preload()
    }
}
