package com.alrebex.ow.api

/**
 * Receives a user id and a total reward; RXWallImpl keeps one.
 */
interface RXWallRewardListener {
    fun onRewardChanged(userId: String,totalReward: Long)
}
