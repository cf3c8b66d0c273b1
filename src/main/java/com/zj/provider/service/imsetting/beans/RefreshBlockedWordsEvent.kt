/*
 * An immutable event that carries a replacement list of blocked words.
 */
package com.zj.provider.service.imsetting.beans

data class RefreshBlockedWordsEvent(
        val lst: List<SensitiveBean>
)
