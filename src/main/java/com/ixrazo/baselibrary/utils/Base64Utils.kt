package com.ixrazo.baselibrary.utils

import android.util.Base64

/** Decodes the Base64 segments of a shared invite text. */
object Base64Utils {
    fun decode(text: String): String = String(Base64.decode(text, Base64.DEFAULT))
}
