/*
 * Fetches an image through Glide as a file rather than a decoded bitmap, using the requested size
 * and fill mode. It hands onResult the file's path, or null plus any caught exception, together
 * with the caller's tag and type. Cancelling and low memory both act on the pending future, and
 * low memory also tells Glide to clear its memory caches.
 */
package com.zj.rebuild.feed.utl

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zj.player.img.ImgLoader
import com.zj.player.img.cache.ImageHandler
import com.zj.player.img.loader.FillType
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.Future

class ZipImageLoader<T>: ImageHandler<T>() {
    private var future: Future<File>? = null

    override fun load(
        context: WeakReference<Context>,
        type: ImgLoader.ImgType,
        path: String,
        w: Int,
        h: Int,
        fillType: FillType,
        tag: T,
        onResult: (result: String?, tag: T, type: ImgLoader.ImgType, e: Exception?) -> Unit
    ) {

        // fitCenter or centerCrop is applied for those two fill types, and any other type leaves
        // the request unchanged. The result is cast back to RequestBuilder<File> so the chain can
        // go on.
        val getFillType: (BaseRequestOptions<*>) -> BaseRequestOptions<*> = {
            when (fillType) {
                FillType.FIT_CENTER -> {
                    it.fitCenter()
                }

                FillType.CENTER_CROP -> {
                    it.centerCrop()
                }
                else -> {
                    it
                }
            }
        }
        // The target callbacks read this when they fire, so they pass on what the catch block
        // recorded, or null otherwise.
        var exception: Exception? = null
        try {
            // If the context has already been collected, nothing is requested and onResult is
            // never called.
            context.get()?.run {
                (getFillType(Glide.with(this)
                    .asFile()
                    .load(path)) as RequestBuilder<File>)
                    .override(w, h)
                    .skipMemoryCache(true)
                    .into(object : CustomTarget<File>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                            onResult(null, tag, type, exception)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            onResult(null, tag, type, exception)
                        }

                        override fun onResourceReady(
                            resource: File,
                            transition: Transition<in File>?
                        ) {
                            onResult(resource.path, tag, type, exception)
                        }
                    })
            }
        } catch (e: Exception) {
            exception = e
            onResult(null, tag, type, e)
        } finally {
            context.clear()
        }
    }

    override fun onCancel(context: Context) {
        if (future?.isDone == false) {
            future?.cancel(true)
        }
    }

    override fun onLowMemory(context: Context) {
        if (future?.isDone == false) {
            onCancel(context)
        }
        Glide.get(context).onLowMemory()
    }
}
