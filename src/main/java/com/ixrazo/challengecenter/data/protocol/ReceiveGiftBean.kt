/*
 * Nests one GiftBean, so its lucky and mega counts sit one level deeper.
 */
package com.ixrazo.challengecenter.data.protocol

data class ReceiveGiftBean(
        val gift: GiftBean
)
