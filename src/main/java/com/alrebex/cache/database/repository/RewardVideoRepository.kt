/*
 * Stores reward-video offers through one RewardVideoDao and finds them by unit id; caching accepts
 * any OfferBase, while lookups return OfferRewardVideo.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.db.CacheDatabase
import com.alrebex.cache.database.dao.RewardVideoDao
import com.alrebex.cache.database.entity.OfferBase
import com.alrebex.cache.database.entity.OfferRewardVideo

object RewardVideoRepository {

    private val dao: RewardVideoDao = CacheDatabase.getInstance().rewardVideoDao()

    fun cacheRewardVideo(video: OfferBase) {
        dao.cacheRewardVideo(video)
    }

    /**
     * Null input returns null without touching the DAO; otherwise removal uses unitId and offerId.
     */
    fun removeCache(offer: OfferBase?) = offer?.let { of ->
        dao.removeCache(of.unitId, of.offerId)
    }

    fun getRewardVideoByUnitId(unitId: String?): OfferRewardVideo? {
        return dao.getRewardVideoByUnitId(unitId)
    }

}
