/*
 * Static facade that forwards user id, listener and reward calls to the single lazily created
 * RXWall instance.
 */
package com.alrebex.ow.api

object RXWallApi {

    /**
     * The lazy delays creating the shared RXWallImpl until the first facade call.
     */
    private val wallLazy=lazy {
        RXWallImpl.instance
    }

    private val wall:RXWall
        get() = wallLazy.value

    /**
     * The implementation logs and ignores an empty id; any other id is stored and starts the
     * wall's background setup again.
     */
    fun setUserId(userId: String) {
        wall.userId=userId
    }

    fun setOfferWallRewardListener(rxWallRewardListener: RXWallRewardListener) {
        wall.setOfferWallRewardListener(rxWallRewardListener)
    }

    fun setOfferWallPrizeRewardListener(rxWallPrizeRewardListener: RXWallPrizeRewardListener) {
        wall.setOfferWallPrizeRewardListener(rxWallPrizeRewardListener)
    }

    val userRewarded:Long
        get() {
            return wall.userRewarded
        }

}
