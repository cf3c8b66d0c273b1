/*
 * Blurs Glide images: transform center-crops the source to the requested size via CenterCrop, then
 * blurBitmap scales that result to half width and height and runs a RenderScript blur with radius
 * 25. All instances are equal and share one hash and one disk cache key taken from ID, so Glide
 * treats them as one transformation.
 */
package com.zj.rebuild.live.utils

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.security.MessageDigest

//高斯模糊处理
class GlideBlurTransformation(private val context: Context) : CenterCrop() {

    private companion object {
        const val ID = "com.zj.rebuild.live.utils.GlideBlurTransformation"
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }

    override fun equals(other: Any?): Boolean = other is GlideBlurTransformation

    override fun hashCode(): Int = ID.hashCode()

    /**
     * Writes only the ID bytes, so the cache key does not vary with the context or any other
     * state.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    private fun blurBitmap(
        context: Context,
        image: Bitmap?,
        blurRadius: Float,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {

        val inputBitmap = Bitmap.createScaledBitmap(image!!, outWidth, outHeight, false)
        val outputBitmap = Bitmap.createBitmap(inputBitmap)
        val rs = RenderScript.create(context)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        // The blur reads tmpIn and writes tmpOut; copyTo must run before the allocations and the
        // RenderScript context are destroyed.
        val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
        val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
        theIntrinsic.setRadius(blurRadius)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        tmpOut.copyTo(outputBitmap)
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        rs.destroy()
        return outputBitmap
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return super.transform(pool, toTransform, outWidth, outHeight).run {
            // The halves use integer division: a 401 by 300 request gives a 200 by 150 blurred
            // bitmap.
            blurBitmap(context, this, 25f, outWidth / 2, outHeight / 2)
        }
    }
}
