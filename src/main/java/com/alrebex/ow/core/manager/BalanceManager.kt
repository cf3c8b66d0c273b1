/*
 * Sums the gained rewards of ongoing offers into a balance, stores it in preferences under a key
 * built from the current user id, and notifies the reward listener with the new total.
 */
package com.alrebex.ow.core.manager

import com.alrebex.AppLifecycleManager
import com.alrebex.ow.api.RXWallRewardListener
import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.mvp.model.entity.OngoingOffer
import com.alrebex.rcommonlib.utils.SpUtils

object BalanceManager {

    fun updateBalance(infoList: List<OngoingOffer>) {
        var userBalance = 0L
        infoList.forEach {
            userBalance += it.gainedReward.toLong()
        }
        // Comparing first avoids a write and an onRewardChanged call when nothing changed; an
        // empty list sums to 0, which triggers both only if a nonzero balance was stored.
        if (userBalance != getBalance()) {
            saveBalance(userBalance)
            // 余额更新
            val userId = RXWallImpl.instance.userId
            RXWallImpl.instance.offerWallRewardListener?.onRewardChanged(userId, userBalance)
        }
    }

    fun getBalance(): Long {
        val userId = RXWallImpl.instance.userId
        return SpUtils.get(
            AppLifecycleManager.getInstance().context,
            "ow_pref",
            "${userId}_bl",
            0L
        ) as Long
    }

    private fun saveBalance(balance: Long) {
        val userId = RXWallImpl.instance.userId
        return SpUtils.put(
            AppLifecycleManager.getInstance().context,
            "ow_pref",
            "${userId}_bl",
            balance
        )
    }
}
