/*
 * Holds the withdrawal options data: withdrawal ways, PayerMax entries, bank fee, gift cards and
 * saved accounts per channel, with every field nullable and serializable as one object.
 */
package com.ixrazo.bountyboardcenter.data.protocol

import com.zj.provider.service.user_level.beans.PixAccountInfo
import java.io.Serializable

/**
 * Only transfers is var, so it can be set after construction.
 */
data class WithdrawWayInfoBean(
    val withdrawalInfo: WithdrawalWay?,
    val userPayerMax: List<PayerMax>?,
    val bankFee: BankFeeInfo?,
    val giftcard: ArrayList<GiftCardInfo>?,
    val banktransferAccount: TransferAccount? = null,
    val pagbankAccount: TransferAccount? = null,
    val easypaisaAccount: TransferAccount? = null,
    val jazzcashAccount: TransferAccount? = null,
    val pixAccount: PixAccountInfo? = null,
    var transfers: List<Banktransfer>? = null,
) : Serializable {
}
