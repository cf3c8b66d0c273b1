/*
 * Mutable, serializable reward rule holding a first/end pair, a reward amount and a type code.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

class RewardRule : Serializable {
    var first: Int = 0

    var end: Int = 0

    var reward: Long = 0

    /**
     * Compare against REWARD_TYPE_COIN or REWARD_TYPE_DOLLAR; other values are not rejected here.
     */
    var rewardType: Int = 0   // 0-coin,1-usd

    companion object {

        const val REWARD_TYPE_COIN = 0

        const val REWARD_TYPE_DOLLAR = 1
    }

    override fun toString(): String {
        return "RewardRule(first=$first, end=$end, reward=$reward, rewardType=$rewardType)"
    }
}
