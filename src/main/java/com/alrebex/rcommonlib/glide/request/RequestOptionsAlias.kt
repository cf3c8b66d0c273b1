// The SDK's image loader is Glide (served); this name stands for Glide's class.
package com.alrebex.rcommonlib.glide.request

typealias RequestOptions = com.bumptech.glide.request.RequestOptions
