// The SDK's image loader is Glide (served); this name stands for Glide's Transition.
package com.alrebex.rcommonlib.glide.request.transition

typealias f_2<R> = com.bumptech.glide.request.transition.Transition<R>
