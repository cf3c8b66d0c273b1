/*
 * Has the same shape as the lucky record: an amount, a free amount and a reward list.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

data class ActivityDataMega(
    val amount: ActivityAmountData,
    val freeAmount: ActivityFreeAmountData,
    val rewards: List<ActivityRewardData>
) : Serializable
