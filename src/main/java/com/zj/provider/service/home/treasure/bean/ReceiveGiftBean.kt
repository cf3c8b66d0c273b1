/*
 * Wraps one non-null GiftBean as the received gift.
 */
package com.zj.provider.service.home.treasure.bean

data class ReceiveGiftBean(

    val gift: GiftBean

)
