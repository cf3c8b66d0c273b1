/*
 * Bundles a user id and token with an optional screen size.
 */
package com.zj.provider.common

data class ScreenInfo(
    var userid: Int? = 0,
    var token: String? = "",
    var screen: HwInfo? = null
)
