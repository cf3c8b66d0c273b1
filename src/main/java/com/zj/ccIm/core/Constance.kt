/*
 * Helpers for the IM core. One turns a string into a lowercase MD5 hex digest. Two inline catching
 * wrappers run a block and report any Exception through CcIM.postError. They then return null, or
 * a fallback, instead of throwing.
 */
package com.zj.ccIm.core

import com.zj.ccIm.CcIM
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**md5摘要*/
fun String.toMd5(): String {
    try {
        val messageDigest = MessageDigest.getInstance("MD5")
        val bs = messageDigest.digest(this.toByteArray())
        val hexString = StringBuffer()
        for (b in bs) {
            // Masking with 0xff keeps negative bytes unsigned. For example, byte -1 gives "ff",
            // while byte 10 gives "a", which is padded to "0a".
            var temp = Integer.toHexString(0xff and b.toInt())
            if (temp.length<2){
                temp = "0$temp"
            }
            hexString.append(temp)
        }
        return hexString.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        return ""
    }
}

/**执行 run，异常时上报并返回 null*/
inline fun <R> catching(run: () -> R): R? {
    var result: R? = null
    try {
        result = run()
    } catch (e: Exception) {
        CcIM.postError(e)
    }
    return result
}

inline fun <R> catching(run: () -> R, noinline deal: (() -> R)? = null): R? {
    var result: R? = null
    try {
        result = run()
    } catch (e: Exception) {
        CcIM.postError(e)
        // deal runs only after run has failed, and an exception thrown by deal itself is not
        // caught.
        if (deal != null) result = deal()
    }
    return result
}
