/*
 * Mutable state of one piggy bank, which PiggyBankManager advances on each timer tick and posts to
 * observers. step counts elapsed time within the current interval, and update adds each interval's
 * coins to a running total capped at CCPrivilegeConfiguration.piggyBankMaxValue.
 */
package com.zj.provider.privilege.new_

import com.zj.provider.privilege.CCPrivilegeConfiguration

data class PiggyBankBean(val interval: Int) {
    public var isInterval: Boolean = false
    var stepInterval: Long = 0
    internal var step: Long = 0

    var originCoins = 0
    var valueCoins = 0
    var totalReward = 0

    var isDouble: Boolean = false

    var isMax = false


    override fun toString(): String {
        return "isInterval = $isInterval  stepInterval = $stepInterval   step = $step  originCoins = $originCoins    valueCoins = $valueCoins    isDouble = $isDouble"
    }


    public fun update(origin: Int, value: Int, isDouble: Boolean) {
        this.originCoins = origin
        this.valueCoins = value
        this.isDouble = isDouble

        // With a cap of 100 and a total of 95, a value of 10 gives 100 and isMax turns true.
        totalReward = (totalReward + value).coerceAtMost(
            CCPrivilegeConfiguration.piggyBankMaxValue
        )
        isMax = totalReward >= CCPrivilegeConfiguration.piggyBankMaxValue
    }
}
