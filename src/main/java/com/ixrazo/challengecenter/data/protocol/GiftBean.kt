/*
 * Holds two integer counts, lucky and mega; equality compares both.
 */
package com.ixrazo.challengecenter.data.protocol

data class GiftBean(
    val lucky: Int,
    val mega: Int
)
