package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferFlowIcon
import com.alrebex.cache.database.entity.Setting
import com.alrebex.rcommonlib.freeza.BaseDao
import com.alrebex.rcommonlib.freeza.Database
import com.alrebex.rcommonlib.freeza.annotation.Parameter

/** Flow icon offers by unit; an offer counts while it is younger than the setting's adCacheTime (seconds). */
class FlowIconDao(db: Database) : BaseDao(db) {

    /** Inserts, then reads the row back with its id; the passed offer when none is found. */
    fun addOfferAndGet(
        offer: OfferFlowIcon,
        @Parameter(columnName = "unit_id") unitId: String = offer.unitId,
        @Parameter(columnName = "cache_time") cacheTime: Long = offer.cacheTime
    ): OfferFlowIcon {
        insert(offer)
        return select(OfferFlowIcon::class.java, { arrayOf(unitId, cacheTime) }, null, null, 1).firstOrNull() ?: offer
    }

    fun updateOfferById(offer: OfferFlowIcon, @Parameter(columnName = "id") id: Int = offer.getId()) {
        update(offer, { arrayOf(id) }, null)
    }

    fun getEffectiveOfferByUnitId(
        setting: Setting,
        @Parameter(columnName = "unit_id") unitId: String,
        @Parameter(columnName = "cache_time") cacheTime: Long = System.currentTimeMillis() - setting.adCacheTime * 1000
    ): OfferFlowIcon? = select(OfferFlowIcon::class.java, { arrayOf(unitId, cacheTime) }, { arrayOf("=", ">") }, "cache_time DESC", 1).firstOrNull()

    fun addOrUpdateOffer(offer: OfferFlowIcon, @Parameter(columnName = "unit_id") unitId: String = offer.unitId) {
        if (select(OfferFlowIcon::class.java, { arrayOf(unitId) }, null, null, 1).isEmpty()) insert(offer)
        else update(offer, { arrayOf(unitId) }, null)
    }
}
