/*
 * Glide transformation that blurs an image with RenderScript. It shrinks the source to an eighth
 * of the requested size, runs ScriptIntrinsicBlur over it with the set radius, and returns that
 * small blurred bitmap. equals, hashCode and the disk cache key depend only on the radius plus a
 * fixed ID, so Glide treats instances with the same radius as one transformation.
 */
package com.zj.rebuild.feed.utl

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.lang.ref.WeakReference
import java.security.MessageDigest

class RenderScriptBlur(
    context: Context,
    private val radius: Int
) : BitmapTransformation() {

    /**
     * Held weakly, so transform returns null once the context has been collected.
     */
    private var weakContext = WeakReference(context)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The cache key depends on ID and radius, so each radius gets its own cached entries.
        messageDigest.update(ID_BYTES)
        messageDigest.update(radius.toString().toByteArray(Key.CHARSET))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        val context = weakContext.get() ?: return null
        val rs = RenderScript.create(context)
        try {
            // For example, 1080x1920 becomes 135x240. A size under 8 would divide to 0, so it is
            // raised to 1.
            val width = Math.max(1, outWidth / 8)
            val height = Math.max(1, outHeight / 8)

            val bitmap = Bitmap.createScaledBitmap(toTransform, width, height, false)
            val input = Allocation.createFromBitmap(rs, bitmap)
            val output = Allocation.createTyped(rs, input.type)
            val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            blur.setInput(input)
            // ScriptIntrinsicBlur accepts only radii above 0 and up to 25.
            blur.setRadius(radius.toFloat())
            blur.forEach(output)
            output.copyTo(bitmap)
            return bitmap
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return null
        } finally {
            // Runs after copyTo, so the blurred pixels are already in bitmap when the RenderScript
            // context is released.
            rs.destroy()
        }
    }

    /**
     * Instances with the same radius compare equal, whatever their context.
     */
    override fun equals(other: Any?): Boolean {
        return other is RenderScriptBlur && other.radius == radius
    }

    override fun hashCode(): Int {
        // For example, radius 10 gives ID.hashCode() * 31 + 10, which agrees with equals for equal
        // radii.
        return ID.hashCode() * 31 + radius
    }

    companion object {
        const val ID = "com.zj.providerRenderScriptBlur"
        val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
