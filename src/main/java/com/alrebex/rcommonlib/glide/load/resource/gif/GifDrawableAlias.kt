// The SDK's image loader is Glide (served); this name stands for Glide's class.
package com.alrebex.rcommonlib.glide.load.resource.gif

typealias GifDrawable = com.bumptech.glide.load.resource.gif.GifDrawable
