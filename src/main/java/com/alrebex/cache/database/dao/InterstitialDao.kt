package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferInterstitial
import com.alrebex.rcommonlib.freeza.BaseDao
import com.alrebex.rcommonlib.freeza.Database
import com.alrebex.rcommonlib.freeza.annotation.Parameter

/** The interstitial offers cached for a unit, newest first. */
class InterstitialDao(db: Database) : BaseDao(db) {

    fun cacheInterstitial(offer: OfferInterstitial) = insert(offer)

    fun getInterstitialByUnitId(@Parameter(columnName = "unit_id") unitId: String?): OfferInterstitial? =
        select(OfferInterstitial::class.java, { arrayOf(unitId.orEmpty()) }, null, "cache_time DESC", 1).firstOrNull()

    fun removeCache(@Parameter(columnName = "unit_id") unitId: String, @Parameter(columnName = "offer_id") offerId: String) {
        delete(OfferInterstitial::class.java, { arrayOf(unitId, offerId) }, null)
    }
}
