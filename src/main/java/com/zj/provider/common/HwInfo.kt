/*
 * Holds screen height and width as nullable Ints that default to 0.
 */
package com.zj.provider.common

data class HwInfo(
    var hight:Int? = 0,
    var wide:Int? = 0
)
