/*
 * Groups an amount, a free amount with its refresh schedule, and a list of rewards.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

data class ActivityDataLucky(
    val amount: ActivityAmountData,
    val freeAmount: ActivityFreeAmountData,
    val rewards: List<ActivityRewardData>
) : Serializable
