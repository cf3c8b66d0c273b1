/*
 * Holds six required, immutable Int values under the listed names and implements Serializable.
 */
package com.ixrazo.bountyboardcenter.data.protocol

import java.io.Serializable

data class BankFeeInfo(
    val gopay: Int,
    val ovo: Int,
    val dana: Int,
    val coins: Int,
    val gcash: Int,
    val paymaya: Int
) : Serializable
