// The SDK's image loader is Glide (served); these short names stand for Glide's classes and calls
// as the SDK's code writes them.
package com.alrebex.rcommonlib.glide

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

typealias ImageLoader = com.bumptech.glide.Glide

/** Glide.with(context) as b_2.e(context); a(url) loads, a(options) applies, b(target) starts. */
object b_2 {
    @JvmStatic
    fun e(context: Context) = Manager(com.bumptech.glide.Glide.with(context))

    class Manager(private val manager: RequestManager) {
        fun a(url: String?) = Builder(manager.load(url))
    }

    class Builder(private val builder: RequestBuilder<Drawable>) {
        fun a(options: RequestOptions) = Builder(builder.apply(options))
        fun b(target: Target<Drawable?>) {
            builder.into(target)
        }
    }
}
