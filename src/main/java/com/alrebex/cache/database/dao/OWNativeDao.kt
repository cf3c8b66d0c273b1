/*
 * Stores native offers and reads them by offer and unit id together, by unit id newest first, or
 * all at once, and removes them by unique_id. Writes only insert, and getNativeByUnitId returns
 * every row for a unit id as a list.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferOWNative
import com.alrebex.rcommonlib.freeza.annotation.Parameter
import com.alrebex.rcommonlib.freeza.BaseDao
import com.alrebex.rcommonlib.freeza.Database

class OWNativeDao(db: Database) : BaseDao(db) {

    fun updateOrAddNative(
        pOfferOWNative: OfferOWNative,
        @Parameter(columnName = "unit_id") unitId: String = pOfferOWNative.unitId
    ){
        // Inserts unconditionally, and no lookup on unit id happens before the insert.
        insert(pOfferOWNative)
    }

    fun getNativeOffer(
        @Parameter(columnName = "offer_id") pOfferId: String,
        @Parameter(columnName = "unit_id") pUnitId: String
    ): OfferOWNative? {
        // Both offer_id and unit_id must match, and at most one row is fetched.
        val list = select(
            OfferOWNative::class.java,
            { arrayOf(pOfferId, pUnitId) },
            null,
            null,
            1
        )
        return if (list.isNotEmpty()) list[0] else null
    }

    fun getNativeByUnitId(
        @Parameter(columnName = "unit_id") pUnitId: String,
    ): MutableList<OfferOWNative>? {
        val list = select(
            OfferOWNative::class.java,
            { arrayOf(pUnitId) },
            { arrayOf("=") },
            "cache_time DESC",
            null
        )
        // An empty result becomes null, so callers must null-check rather than test for emptiness.
        return if (list.isEmpty()) null else list
    }

    fun getAllNative(): MutableList<OfferOWNative> {
        val list = select<OfferOWNative>(
            OfferOWNative::class.java,
            null,
            null,
            null,
            null
        )
        return list
    }

    fun deleteNative(
        @Parameter(columnName = "unique_id") pUniqueId: String
    ): Boolean {
        val deleteCount = delete(
            OfferOWNative::class.java,
            { arrayOf(pUniqueId) },
            null,
        )
        // Returns true when at least one row matched the unique_id and false when none did.
        return deleteCount > 0
    }

}
