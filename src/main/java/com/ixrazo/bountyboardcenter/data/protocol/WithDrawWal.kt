/*
 * Carries withdrawal amount items, fee cents, threshold tip and balance tips, all nullable and
 * Java-serializable.
 */
package com.ixrazo.bountyboardcenter.data.protocol

import java.io.Serializable

data class WithDrawWal(
    // 提现金额列表
    val amounts: MutableList<AmountsItemWay>?,
    val centsForFee: Int?,
    // 起提额提示
    val lockTips: String?,
    // 余额提示
    val tips: List<String?>?,
    ):Serializable
