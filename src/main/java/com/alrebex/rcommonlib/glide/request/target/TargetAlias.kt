// The SDK's image loader is Glide (served); this name stands for Glide's class.
package com.alrebex.rcommonlib.glide.request.target

typealias Target<R> = com.bumptech.glide.request.target.Target<R>
