/*
 * Immutable holder of a friend's avatar and nickname, both non-null Strings.
 */
package com.zj.provider.service.home.treasure.bean

data class Friend(val avatar: String, val nickname: String)
