// The SDK's image loader is Glide (served); this name stands for Glide's class.
package com.alrebex.rcommonlib.glide

typealias Glide = com.bumptech.glide.Glide
