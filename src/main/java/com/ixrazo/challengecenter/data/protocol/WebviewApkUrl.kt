/*
 * Holds WebView APK download addresses under arm, x86 and default, each nullable.
 */
package com.ixrazo.challengecenter.data.protocol

data class WebviewApkUrl(
    val arm: String?,
    val x86: String?,
    val default: String?
)
