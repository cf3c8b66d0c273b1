package com.zj.provider.service.im

/**
 * All three fields are required and non-null, with no defaults.
 */
data class PayEmoticonInfo(
    val balance: Int,
    val priceUnit: Int,
    val success: Boolean
)
