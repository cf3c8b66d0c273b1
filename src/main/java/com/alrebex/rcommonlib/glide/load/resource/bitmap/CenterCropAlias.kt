// The SDK's image loader is Glide (served); this name stands for Glide's class.
package com.alrebex.rcommonlib.glide.load.resource.bitmap

typealias CenterCrop = com.bumptech.glide.load.resource.bitmap.CenterCrop
