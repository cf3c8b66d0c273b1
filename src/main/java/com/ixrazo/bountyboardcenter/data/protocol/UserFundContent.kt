/*
 * Holds one fund entry with prices, rates, times and order ids; only the two tag fields are
 * nullable, and both default to empty.
 */
package com.ixrazo.bountyboardcenter.data.protocol

import java.io.Serializable

data class UserFundContent(
    var closedPeriod : Int,
    var fundId: Int,
    var unitPrice: Int,
    var unitsPerUser: Int,
    var profitRate: Int,
    var dif: Long,
    var tagText: String? = "",
    var tagColor: String? = "",
    var purchaseTime: Long,
    var receiveDay: Long,
    var amount: Int,
    var orderId: Int
): Serializable
