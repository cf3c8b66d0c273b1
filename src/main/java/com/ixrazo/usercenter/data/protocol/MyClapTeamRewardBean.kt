/*
 * Wraps one read-only integer quantity, the only field of this class.
 */
package com.ixrazo.usercenter.data.protocol

data class MyClapTeamRewardBean (
    val quantity: Int
)
