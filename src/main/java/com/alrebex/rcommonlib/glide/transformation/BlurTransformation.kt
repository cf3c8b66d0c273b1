package com.alrebex.rcommonlib.glide.transformation

import android.content.Context

/**
 * A Glide blur (glide-transformations) built the way the SDK calls it, with a context.
 */
class BlurTransformation(context: Context, radius: Int = 25) :
    jp.wasabeef.glide.transformations.BlurTransformation(radius)
