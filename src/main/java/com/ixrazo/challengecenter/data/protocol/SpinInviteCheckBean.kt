/*
 * Pairs a Friend value with a restricted flag in one immutable result.
 */
package com.ixrazo.challengecenter.data.protocol

data class SpinInviteCheckBean(
        val friend: Friend,
        val restricted: Boolean
)
