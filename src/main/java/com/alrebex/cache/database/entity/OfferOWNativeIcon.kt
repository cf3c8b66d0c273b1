package com.alrebex.cache.database.entity

import com.alrebex.rcommonlib.freeza.annotation.Entity

@Entity(tableName = "rx_offer_ow_native_icon")
class OfferOWNativeIcon : OfferOWBase() {

    /** pCacheDuration is in seconds and cacheTime in milliseconds. */
    fun isCacheValid(pCacheDuration: Long): Boolean =
        (System.currentTimeMillis() - cacheTime) < (pCacheDuration * 1000)

    fun isParamsValid(): Boolean = imageUrl.isNotEmpty()
}
