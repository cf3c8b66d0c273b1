/*
 * Immutable holder of seven non-nullable reward-related lists, from announcements to sign-in and
 * task entries.
 */
package com.ixrazo.baselibrary.data.protocol

data class RewardListBean(
    val announcement: List<String>,
    val lotteryTicket: List<LotteryTicket>,
    val treasureChest: List<TreasureChest>,
    val activity: List<ActivityData>,
    val store: List<GameClapCoinStore>,
    val signInfo : List<RewardSignInfo>,
    val taskInfo : List<RewardTaskInfo>
)
