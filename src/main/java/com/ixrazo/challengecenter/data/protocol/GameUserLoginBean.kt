/*
 * Wraps one token string; data class equality compares only that token.
 */
package com.ixrazo.challengecenter.data.protocol

data class GameUserLoginBean(
        val token: String
)
