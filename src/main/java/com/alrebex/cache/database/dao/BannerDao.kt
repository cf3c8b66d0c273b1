package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferBanner
import com.alrebex.rcommonlib.freeza.BaseDao
import com.alrebex.rcommonlib.freeza.Database
import com.alrebex.rcommonlib.freeza.annotation.Parameter

/** One banner offer per unit: the unit's newer offer replaces the older. */
class BannerDao(db: Database) : BaseDao(db) {

    fun updateOrAddBanner(offer: OfferBanner, @Parameter(columnName = "unit_id") unitId: String = offer.unitId) {
        if (getBannerByUnitId(unitId) == null) insert(offer) else update(offer, { arrayOf(unitId) }, null)
    }

    fun getBannerByUnitId(@Parameter(columnName = "unit_id") unitId: String): OfferBanner? =
        select(OfferBanner::class.java, { arrayOf(unitId) }, null, "cache_time DESC", 1).firstOrNull()

    fun getBannerOffer(
        @Parameter(columnName = "offer_id") offerId: String,
        @Parameter(columnName = "unit_id") unitId: String
    ): OfferBanner? = select(OfferBanner::class.java, { arrayOf(offerId, unitId) }, null, null, 1).firstOrNull()

    fun getAllBanner(): MutableList<OfferBanner> = select(OfferBanner::class.java, null, null, null, null)

    fun deleteBanner(
        @Parameter(columnName = "offer_id") offerId: String,
        @Parameter(columnName = "unit_id") unitId: String
    ): Boolean = delete(OfferBanner::class.java, { arrayOf(offerId, unitId) }, null) > 0
}
