// The SDK's image loader is Glide (served); this name stands for Glide's class.
package com.alrebex.rcommonlib.glide.load.engine

typealias DiskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy
