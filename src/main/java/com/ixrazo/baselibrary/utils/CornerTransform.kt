package com.ixrazo.baselibrary.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds an image's corners by [radius] pixels (after the request's own crop). */
open class CornerTransform(private val radius: Float) : BitmapTransformation() {

    constructor(context: Context, radius: Float) : this(radius)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius.toInt().coerceAtLeast(1))

    override fun equals(other: Any?) = other is CornerTransform && other.radius == radius

    override fun hashCode() = ("CornerTransform" + radius).hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(("CornerTransform" + radius).toByteArray(CHARSET))
    }
}

/** Rounded corners of [dp] density-independent pixels. */
class GlideRoundTransform(dp: Int) :
    CornerTransform(dp * android.content.res.Resources.getSystem().displayMetrics.density)
