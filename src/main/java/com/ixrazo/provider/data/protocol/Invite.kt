/*
 * Read-only link, pattern and title strings, the same shape as Cashout and Challenge.
 */
package com.ixrazo.provider.data.protocol

data class Invite(
    val link: String,
    val pattern: String,
    val title: String
)
