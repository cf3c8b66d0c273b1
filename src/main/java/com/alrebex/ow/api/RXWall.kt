/*
 * Contract for the offer wall: a user id, a reward total, one reward and one prize listener, the
 * current wall setting, and a call that opens the wall with a config.
 */
package com.alrebex.ow.api

import android.content.Context
import com.alrebex.cache.database.entity.OWSetting
import com.alrebex.ow.entity.OWConfig

interface RXWall {

    val userRewarded:Long
    var userId:String
    val offerWallRewardListener: RXWallRewardListener?

    fun setOfferWallRewardListener(rxWallRewardListener: RXWallRewardListener)

    val offerWallPrizeRewardListener: RXWallPrizeRewardListener?

    fun setOfferWallPrizeRewardListener(rxWallPrizeRewardListener: RXWallPrizeRewardListener)

    val oWSetting: OWSetting?
    fun startOfferWall(context: Context,config: OWConfig)
}
