/*
 * Immutable value that holds a friend's avatar and nickname as non-null strings.
 */
package com.ixrazo.challengecenter.data.protocol

data class Friend(
    val avatar: String,
    val nickname: String
)
