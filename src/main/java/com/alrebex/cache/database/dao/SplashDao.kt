package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferSplash
import com.alrebex.cache.database.entity.Setting
import com.alrebex.rcommonlib.freeza.BaseDao
import com.alrebex.rcommonlib.freeza.Database
import com.alrebex.rcommonlib.freeza.annotation.Parameter

/** One splash offer per unit; an offer counts while it is younger than the setting's adCacheTime (seconds). */
class SplashDao(db: Database) : BaseDao(db) {

    fun getEffectiveOfferByUnitId(
        setting: Setting,
        @Parameter(columnName = "unit_id") unitId: String,
        @Parameter(columnName = "cache_time") cacheTime: Long = System.currentTimeMillis() - setting.adCacheTime * 1000
    ): OfferSplash? = select(OfferSplash::class.java, { arrayOf(unitId, cacheTime) }, { arrayOf("=", ">") }, "cache_time DESC", 1).firstOrNull()

    fun getShowOfferByUnitId(setting: Setting, unitId: String): OfferSplash? = getEffectiveOfferByUnitId(setting, unitId)

    fun addOrUpdateOffer(offer: OfferSplash, @Parameter(columnName = "unit_id") unitId: String = offer.unitId) {
        if (select(OfferSplash::class.java, { arrayOf(unitId) }, null, null, 1).isEmpty()) insert(offer)
        else update(offer, { arrayOf(unitId) }, null)
    }

    fun deleteOfferByOfferId(@Parameter(columnName = "offer_id") offerId: String, @Parameter(columnName = "unit_id") unitId: String) {
        delete(OfferSplash::class.java, { arrayOf(offerId, unitId) }, null)
    }
}
