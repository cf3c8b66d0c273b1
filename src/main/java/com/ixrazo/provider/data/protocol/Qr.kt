/*
 * Immutable value holding three strings, a link, pattern and title, compared field by field.
 */
package com.ixrazo.provider.data.protocol

data class Qr(
    val link: String,
    val pattern: String,
    val title: String
)
