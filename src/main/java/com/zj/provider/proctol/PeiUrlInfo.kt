/*
 * An immutable value pairing a redirect URL with a success flag; equality compares both fields.
 */
package com.zj.provider.proctol

data class PeiUrlInfo(
    val redirectUrl: String,
    val success: Boolean
)
