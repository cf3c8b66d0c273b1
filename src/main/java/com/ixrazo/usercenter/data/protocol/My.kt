package com.ixrazo.usercenter.data.protocol

/**
 * The signed-in user's own row of the leaderboard (UserRankingBean.my).
 */
data class My(
    val quantity: Int,
    val ranking: Int
)
