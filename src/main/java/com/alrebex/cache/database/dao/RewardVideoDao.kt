package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferBase
import com.alrebex.cache.database.entity.OfferRewardVideo
import com.alrebex.rcommonlib.freeza.BaseDao
import com.alrebex.rcommonlib.freeza.Database
import com.alrebex.rcommonlib.freeza.annotation.Parameter

/** The reward video offers cached for a unit, newest first. */
class RewardVideoDao(db: Database) : BaseDao(db) {

    fun cacheRewardVideo(offer: OfferBase) = insert(offer)

    fun getRewardVideoByUnitId(@Parameter(columnName = "unit_id") unitId: String?): OfferRewardVideo? =
        select(OfferRewardVideo::class.java, { arrayOf(unitId.orEmpty()) }, null, "cache_time DESC", 1).firstOrNull()

    fun removeCache(@Parameter(columnName = "unit_id") unitId: String, @Parameter(columnName = "offer_id") offerId: String) {
        delete(OfferRewardVideo::class.java, { arrayOf(unitId, offerId) }, null)
    }
}
