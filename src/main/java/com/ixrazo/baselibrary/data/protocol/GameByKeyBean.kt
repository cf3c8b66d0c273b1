/*
 * Holds one game's details as read-only values, including its counts and flags.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

/**
 * Serializable lets instances be written and read through Java object serialization.
 */
data class GameByKeyBean(
    val key: String,
    val name: String,
    val version: String,
    val status: String,
    val cover: String,
    val url: String,
    val apiHost: String,
    val id: Int,
    val tag: String,
    val playerCount: Int,
    val propsCount: Int,
    val specific: Boolean
):Serializable
