/*
 * Combines a list of lottery tickets and a list of treasure chests.
 */
package com.ixrazo.baselibrary.data.protocol

data class RewardFinishGuideBean(
    val lotteryTicket: List<GuideLotteryTicket>,
    val treasureChest: List<GuideTreasureChest>
)
