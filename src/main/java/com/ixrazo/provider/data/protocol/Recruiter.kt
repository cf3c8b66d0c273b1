/*
 * Immutable value with link, pattern and title strings; data-class equality compares all three.
 */
package com.ixrazo.provider.data.protocol

data class Recruiter(
    val link: String,
    val pattern: String,
    val title: String
)
