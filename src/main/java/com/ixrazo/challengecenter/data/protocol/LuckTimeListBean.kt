/*
 * Describes one listed entry, holding host and image strings, player and props counts, a props
 * price, ranking cycle and due time, status and version, all read-only.
 */
package com.ixrazo.challengecenter.data.protocol

import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java object streams, since every property is
 * a String, Int, Long or Boolean.
 */
data class LuckTimeListBean(
        val apiHost: String,
        val cover: String,
        val group: String,
        val id: Int,
        val key: String,
        val logo: String,
        val name: String,
        val playerCount: Int,
        val propsCount: Int,
        val propsPrice: Int,
        val rankCycleDays: Int,
        val rankDueTime: Long,
        val specific: Boolean,
        val status: String,
        val tag: String,
        val url: String,
        val version: String
) : Serializable
