/*
 * Immutable holder for link, pattern and title strings, with generated equality and copy.
 */
package com.ixrazo.provider.data.protocol

data class Success(
    val link: String,
    val pattern: String,
    val title: String
)
