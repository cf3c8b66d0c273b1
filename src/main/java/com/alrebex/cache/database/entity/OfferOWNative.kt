/*
 * Native offer-wall entity keyed by uniqueId, with a time-based cache check.
 */
package com.alrebex.cache.database.entity

import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity

@Entity(tableName = "rx_offer_ow_native")
class OfferOWNative(
    @ColumnInfo(name = "unique_id")
    val uniqueId: String

    ) : OfferOWBase() {

    /**
     * pCacheDuration is in seconds and the age is in milliseconds. With a 5 s duration and 10000
     * ms of age, 10000 < 5000 is false, so the cache is stale.
     */
    fun isCacheValid(pCacheDuration: Long): Boolean {
        return (System.currentTimeMillis() - cacheTime) < (pCacheDuration * 1000)
    }

    fun isParamsValid(): Boolean {
        return imageUrl.isNotEmpty()
    }
}
