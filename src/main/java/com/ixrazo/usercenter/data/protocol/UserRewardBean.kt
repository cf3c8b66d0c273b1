package com.ixrazo.usercenter.data.protocol

/**
 * 描述: 收币记录bean
 */
data class UserRewardBean(
    val rewards: List<UserReward>
    )
