/*
 * Immutable holder for a hasGift flag plus reward and gift GiftBeans.
 */
package com.zj.provider.service.home.treasure.bean

data class ActivitySpinHelpBean(val hasGift: Boolean, val reward: GiftBean, val gift: GiftBean)
