// The SDK's image loader is Glide (served); these names stand for Glide's bitmap transformations.
package com.alrebex.rcommonlib.glide.load.resource.bitmap

typealias e0 = com.bumptech.glide.load.resource.bitmap.RoundedCorners
typealias CornerRadii = com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
