/*
 * Read-only link, pattern and title strings; the data class compares them by value.
 */
package com.ixrazo.provider.data.protocol

data class Cashout(
    val link: String,
    val pattern: String,
    val title: String
)
