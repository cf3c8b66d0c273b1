/*
 * Holds a link, pattern and title as read-only strings with value-based equality.
 */
package com.ixrazo.provider.data.protocol

data class Challenge(
    val link: String,
    val pattern: String,
    val title: String
)
