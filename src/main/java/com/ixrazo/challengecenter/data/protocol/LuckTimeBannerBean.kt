/*
 * Describes one banner entry; apiHost is its only nullable field.
 */
package com.ixrazo.challengecenter.data.protocol

data class LuckTimeBannerBean(
    val id: Int,
    val idx: Int,
    val key: String,
    val image: String,
    val name: String,
    val url: String,
    val apiHost: String?,
    val type: String,
)
