/*
 * Caches native icon offers per unit id. updateOrAddNativeIcon inserts when getNativeIconOffer
 * finds nothing and updates by unit id otherwise. Reads return either any one matching row or the
 * newest by cache_time, and deleteNativeIcon reports whether any row was removed.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferOWNativeIcon
import com.alrebex.rcommonlib.freeza.annotation.Parameter
import com.alrebex.rcommonlib.freeza.BaseDao
import com.alrebex.rcommonlib.freeza.Database

class OWNativeIconDao (db: Database) : BaseDao(db) {

    fun updateOrAddNativeIcon(
        pOfferOWNativeIcon: OfferOWNativeIcon,
        @Parameter(columnName = "unit_id") unitId: String = pOfferOWNativeIcon.unitId
    ) {
        // The lookup uses the offer's own unitId while the update uses the unitId argument, and
        // the two agree under the default.
        val list = getNativeIconOffer(pOfferOWNativeIcon.unitId)
        if (list == null) {
            insert(pOfferOWNativeIcon)
        } else
            update(pOfferOWNativeIcon, { arrayOf(unitId) }, null)
    }

    fun getNativeIconOffer(
        @Parameter(columnName = "unit_id") pUnitId: String
    ): OfferOWNativeIcon? {
        val list = select(
            OfferOWNativeIcon::class.java,
            { arrayOf(pUnitId) },
            null,
            null,
            1
        )
        return if (list.isNotEmpty()) list[0] else null
    }

    fun getNativeIconByUnitId(
        @Parameter(columnName = "unit_id") pUnitId: String,
    ): OfferOWNativeIcon? {
        // Unlike getNativeIconOffer, this loads all rows for the unit sorted by cache_time
        // descending and returns the first, so the newest wins; for rows cached at 100 and 300 it
        // returns the one at 300.
        val list = select(
            OfferOWNativeIcon::class.java,
            { arrayOf(pUnitId) },
            { arrayOf("=") },
            "cache_time DESC",
            null
        )
        return if (list.isNotEmpty()) list[0] else null
    }

    fun getAllNativeIcon(): MutableList<OfferOWNativeIcon> {
        val list = select<OfferOWNativeIcon>(
            OfferOWNativeIcon::class.java,
            null,
            null,
            null,
            null
        )
        return list
    }

    fun deleteNativeIcon(
        @Parameter(columnName = "unit_id") pUnitId: String
    ): Boolean {
        val deleteCount = delete(
            OfferOWNativeIcon::class.java,
            { arrayOf(pUnitId) },
            null,
        )
        // Returns true only if the delete removed at least one row.
        return deleteCount > 0
    }

}
