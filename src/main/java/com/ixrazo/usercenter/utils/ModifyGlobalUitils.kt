/*
 * Turns each reward in the bean into a RefreshMoneyTextEvent on the Bus, one event per coin or
 * cent reward, so listeners can update the shown balances.
 */
package com.ixrazo.usercenter.utils

import com.eightbitlab.rxbus.Bus
import com.ixrazo.provider.event.RefreshMoneyTextEvent
import com.ixrazo.usercenter.common.UserCenterConstant
import com.ixrazo.usercenter.data.protocol.UserRewardBean

object ModifyGlobalUitils {
    fun modifyGlobalQuantity(bean:UserRewardBean){
        bean.rewards.forEach {
            // Reward types other than coin and cent send nothing.
            when(it.type){
                UserCenterConstant.RewardType.TYPE_COIN->{
                    Bus.send(RefreshMoneyTextEvent(true, it.quantity, false, 0))
                }
                UserCenterConstant.RewardType.TYPE_CENT->{
                    Bus.send(RefreshMoneyTextEvent(false, 0, true, it.quantity))
                }
            }

        }
    }
}
