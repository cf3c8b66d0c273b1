/*
 * Result of creatorConditionV2: a reached flag and a limit, both nullable.
 */
package com.zj.provider.service.wallet.beans

data class AuthConditionInfo(
        var reached: Boolean? = null,
        var limit: Int? = null
)
