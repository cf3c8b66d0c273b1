/*
 * Pairs the regular and no-fee withdrawal options, and either one may be null.
 */
package com.ixrazo.bountyboardcenter.data.protocol

import java.io.Serializable

data class WithdrawalWay(
    val withdrawal: WithDrawWal?,
    val noFeeWithdrawal: NoFeeWithdrawalWay?

):Serializable {

}
