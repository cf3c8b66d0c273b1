package com.alrebex.ow.api

/**
 * Receives a prize id; RXWallImpl keeps one such listener.
 */
interface RXWallPrizeRewardListener {

    fun onReward(prizeId:String)
}
