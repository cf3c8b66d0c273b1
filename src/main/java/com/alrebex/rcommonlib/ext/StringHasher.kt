package com.alrebex.rcommonlib.ext

import android.content.Context
import android.util.TypedValue

object StringHasher {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}

/** The MD5 hex digest of this text (the offerwall's request signature). */
fun String.hash(): String = com.alrebex.rcommonlib.nohttp.tools.Encryption.getMD5ForString(this)
