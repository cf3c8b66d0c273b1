/*
 * Immutable pair of a non-null Friend and a restricted flag, not Serializable.
 */
package com.zj.provider.service.home.treasure.bean

data class SpinInviteCheckBean(
    val friend: Friend,
    val restricted: Boolean
)
