/*
 * Immutable holder of an Int pic value and a String name.
 */
package com.zj.provider.service.home.treasure.bean

data class ChestNoviceChestBean(val pic: Int, val name: String)
