package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferNative
import com.alrebex.rcommonlib.freeza.BaseDao
import com.alrebex.rcommonlib.freeza.Database
import com.alrebex.rcommonlib.freeza.annotation.Parameter

/** Native offers: several per unit, each with its own unique id. */
class NativeDao(db: Database) : BaseDao(db) {

    fun updateOrAddNative(offer: OfferNative) = insert(offer)

    fun getNativeOffer(
        @Parameter(columnName = "offer_id") offerId: String,
        @Parameter(columnName = "unit_id") unitId: String
    ): OfferNative? = select(OfferNative::class.java, { arrayOf(offerId, unitId) }, null, null, 1).firstOrNull()

    /** Newest first; null when the unit has none. */
    fun getNativeByUnitId(@Parameter(columnName = "unit_id") unitId: String): MutableList<OfferNative>? =
        select(OfferNative::class.java, { arrayOf(unitId) }, null, "cache_time DESC", null).takeIf { it.isNotEmpty() }

    fun getAllNative(): MutableList<OfferNative> = select(OfferNative::class.java, null, null, null, null)

    fun deleteNative(@Parameter(columnName = "unique_id") uniqueId: String): Boolean =
        delete(OfferNative::class.java, { arrayOf(uniqueId) }, null) > 0
}
