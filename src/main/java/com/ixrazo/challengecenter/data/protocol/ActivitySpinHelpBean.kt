/*
 * Immutable value holder that pairs a hasGift flag with two GiftBean values, reward and gift.
 */
package com.ixrazo.challengecenter.data.protocol

data class ActivitySpinHelpBean(
    val hasGift: Boolean,
    val reward: GiftBean,
    val gift: GiftBean
)
