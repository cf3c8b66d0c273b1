/*
 * Caches flow icon offers per unit id and reads back the newest one still inside the ad cache
 * window. addOrUpdateOffer chooses insert or update from what selectByUnitId finds. addOfferAndGet
 * inserts and then re-reads by unit id and cache time. updateOfferById rewrites a row by its id,
 * and deleteOfferByUnitId removes rows by unit id.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferOWFlowIcon
import com.alrebex.cache.database.entity.Setting
import com.alrebex.rcommonlib.freeza.annotation.Parameter
import com.alrebex.rcommonlib.freeza.BaseDao
import com.alrebex.rcommonlib.freeza.Database

class OWFlowIconDao(db: Database) : BaseDao(db) {

    fun addOfferAndGet(
        OfferOWFlowIcon: OfferOWFlowIcon,
        @Parameter(columnName = "unit_id") unitId: String = OfferOWFlowIcon.unitId,
        @Parameter(columnName = "cache_time") cacheTime: Long = OfferOWFlowIcon.cacheTime
    ): OfferOWFlowIcon {
        // Re-reading by the same unit_id and cache_time returns the stored row when one matches;
        // otherwise the passed object comes back unchanged.
        insert(OfferOWFlowIcon)
        val list = select(
            OfferOWFlowIcon.javaClass,
            { arrayOf(unitId, cacheTime) },
            null,
            null,
            1,
        )
        return if (list.isNotEmpty()) list[0] else OfferOWFlowIcon
    }

    fun updateOfferById(
        OfferOWFlowIcon: OfferOWFlowIcon,
        @Parameter(columnName = "id") Id: Int = OfferOWFlowIcon.getId()
    ) {
        update(OfferOWFlowIcon, { arrayOf(Id) }, null)
    }

    fun getEffectiveOfferByUnitId(
        setting: Setting,
        @Parameter(columnName = "unit_id") unitId: String,
        @Parameter(columnName = "cache_time") cacheTime: Long =
            System.currentTimeMillis() - setting.adCacheTime * 1000
    ): OfferOWFlowIcon? {
        // The cutoff defaults to now minus adCacheTime seconds, in milliseconds, and the operators
        // pair = with unit_id and > with cache_time. For example, adCacheTime 600 and now
        // 1,000,000 ms give a cutoff of 400,000, so only rows cached after it qualify and the
        // newest single row is returned.
        val list = select(
            OfferOWFlowIcon::class.java,
            { arrayOf(unitId, cacheTime) },
            { arrayOf("=", ">") },
            "cache_time DESC",
            1
        )
        return if (list.isNotEmpty()) list[0] else null
    }

    private fun selectByUnitId(
        @Parameter(columnName = "unit_id") unitId: String,
    ): List<OfferOWFlowIcon> {
        val list = select(
            OfferOWFlowIcon::class.java,
            { arrayOf(unitId) },
            null,
            null,
            null
        )
        return list
    }

    fun addOrUpdateOffer(
        OfferOWFlowIcon: OfferOWFlowIcon,
        @Parameter(columnName = "unit_id") unitId: String = OfferOWFlowIcon.unitId
    ) {
        // An empty list for this unit means no row exists yet, so the offer is inserted; otherwise
        // every row with this unit_id is updated.
        val list = selectByUnitId(unitId)
        if (list.isEmpty()) {
            insert(OfferOWFlowIcon)
        } else {
            update(OfferOWFlowIcon, { arrayOf(unitId) }, null)
        }
    }

    fun deleteOfferByUnitId(
        OfferOWFlowIcon: OfferOWFlowIcon,
        @Parameter(columnName = "unit_id") unitId: String = OfferOWFlowIcon.unitId
    ) {
        delete(
            OfferOWFlowIcon.javaClass,
            { arrayOf(unitId) },
            null
        )
    }

}
