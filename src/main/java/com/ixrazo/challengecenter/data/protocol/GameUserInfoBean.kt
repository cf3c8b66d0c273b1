/*
 * Immutable user profile record whose fields are all Strings, including userId.
 */
package com.ixrazo.challengecenter.data.protocol

data class GameUserInfoBean(
    val avatar: String,
    val location: String,
    val nickname: String,
    val userId: String
)
