/*
 * Immutable value for a game entry: group, id, name, an integer price and a Long resetTime.
 */
package com.ixrazo.challengecenter.data.protocol

data class GameInjectionGameBean(
    val group: String,
    val id: String,
    val name: String,
    val price: Int,
    val resetTime: Long
)
