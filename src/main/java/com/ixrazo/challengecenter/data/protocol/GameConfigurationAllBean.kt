/*
 * Immutable data class holding one Boolean flag and three String settings.
 */
package com.ixrazo.challengecenter.data.protocol

data class GameConfigurationAllBean(
    val show_luckytime: Boolean,
    val store_api: String,
    val store_url: String,
    val testkey2: String
)
