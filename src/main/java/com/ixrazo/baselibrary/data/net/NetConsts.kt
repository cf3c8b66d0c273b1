/*
 * Holds shared JSON and multipart media types and the UTF-8 charset as Java-visible static fields;
 * the private constructor blocks instantiation.
 */
package com.ixrazo.baselibrary.data.net

import java.nio.charset.Charset
import kotlin.jvm.JvmField
import okhttp3.MediaType.Companion.toMediaType

class NetConsts private constructor() {
    companion object {
        @JvmField
        val JSON = "application/json; charset=UTF-8".toMediaType()
        @JvmField
        val FORM_DATA = "multipart/form-data".toMediaType()
        @JvmField
        val UTF_8 = Charset.forName("UTF-8")
    }
}
