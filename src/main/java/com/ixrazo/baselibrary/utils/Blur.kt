/*
 * Glide bitmap transformation that shrinks the source by an integer sampling factor and then blurs
 * the small result. transform draws into a pooled RGB_565 bitmap through a scaled canvas and
 * passes it to FastBlur. equals, hashCode and updateDiskCacheKey are all built from radius and
 * sampling, so Glide can tell apart transformations with different settings in its caches.
 */
package com.ixrazo.baselibrary.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest
import jp.wasabeef.glide.transformations.BitmapTransformation
import jp.wasabeef.glide.transformations.internal.FastBlur

/**
 * Glide transformation that down-samples and blurs the bitmap
 *
 * @param radius rate 模糊
 * @param sampling rate 缩放大小
 */
class Blur @JvmOverloads constructor(
    private val radius: Int = MAX_RADIUS, private val sampling: Int = DEFAULT_DOWN_SAMPLING
) : BitmapTransformation() {

    override fun transform(
        context: Context, pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // Integer division: a 1080x720 source with sampling 10 gives a 108x72 target. Sampling
        // must be positive, or this throws.
        val scaledWidth = width / sampling
        val scaledHeight = height / sampling
        // The output size follows the source and sampling, not outWidth or outHeight.
        val bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.RGB_565)

        val canvas = Canvas(bitmap)
        // Scaling the canvas lets the full-size source rect below be drawn straight into the
        // smaller bitmap.
        canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
        val paint = Paint()
        // Bitmap filtering smooths the down-scale.
        paint.flags = Paint.FILTER_BITMAP_FLAG
        val src = Rect(0, 0, toTransform.width, toTransform.height)
        val dest = Rect(0, 0, toTransform.width, toTransform.height)

        canvas.drawBitmap(toTransform, src, dest, paint)

        return FastBlur.blur(bitmap, radius, true)
    }

    override fun equals(other: Any?): Boolean {
        return other is Blur && other.radius == radius && other.sampling == sampling
    }

    override fun hashCode(): Int {
        // With the default radius 25 and sampling 10, this adds 25100 to the ID's hash.
        return ID.hashCode() + radius * 1000 + sampling * 10
    }

    override fun toString(): String {
        return "BlurTransformation(radius=$radius, sampling=$sampling)"
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is ID followed by the decimal radius and sampling, so the defaults append
        // "2510".
        messageDigest.update((ID + radius + sampling).toByteArray(Key.CHARSET))
    }

    companion object {
        private const val VERSION = 1
        private val ID = "jp.wasabeef.glide.transformations.BlurTransformation." + VERSION

        private const val MAX_RADIUS = 25
        private const val DEFAULT_DOWN_SAMPLING = 10
    }

}
