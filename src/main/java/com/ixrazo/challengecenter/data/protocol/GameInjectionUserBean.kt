/*
 * Immutable value that carries seven non-null string fields about a user, from avatar through
 * code.
 */
package com.ixrazo.challengecenter.data.protocol

data class GameInjectionUserBean(
    val avatar: String,
    val id: String,
    val nickname: String,
    val paypal: String,
    val lang: String,
    val country: String,
    val code: String
)
