/*
 * Mutable, Serializable helper record whose defaults leave canHelp false until set.
 */
package com.zj.provider.service.home.treasure.bean

import java.io.Serializable

data class MonopolyHelpBean(
    var nickname: String = "",
    var headPic: String = "",
    var gender: Int = 0,
    var canHelp: Boolean = false
): Serializable
