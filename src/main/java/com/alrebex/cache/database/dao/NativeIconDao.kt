package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferNativeIcon
import com.alrebex.rcommonlib.freeza.BaseDao
import com.alrebex.rcommonlib.freeza.Database
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class NativeIconDao(db: Database) : BaseDao(db) {

    /** One row per unit: the unit's newer offer replaces the older. */
    fun updateOrAddNativeIcon(offer: OfferNativeIcon, @Parameter(columnName = "unit_id") unitId: String = offer.unitId) {
        if (getNativeIconByUnitId(unitId) == null) insert(offer) else update(offer, { arrayOf(unitId) }, null)
    }

    fun getNativeIconByUnitId(@Parameter(columnName = "unit_id") unitId: String): OfferNativeIcon? =
        select(OfferNativeIcon::class.java, { arrayOf(unitId) }, null, "cache_time DESC", 1).firstOrNull()

    fun getNativeIconOffer(
        @Parameter(columnName = "offer_id") offerId: String,
        @Parameter(columnName = "unit_id") unitId: String
    ): OfferNativeIcon? = select(OfferNativeIcon::class.java, { arrayOf(offerId, unitId) }, null, null, 1).firstOrNull()

    fun getAllNativeIcon(): MutableList<OfferNativeIcon> = select(OfferNativeIcon::class.java, null, null, null, null)

    fun deleteNativeIcon(
        @Parameter(columnName = "offer_id") offerId: String,
        @Parameter(columnName = "unit_id") unitId: String
    ): Boolean = delete(OfferNativeIcon::class.java, { arrayOf(offerId, unitId) }, null) > 0
}
