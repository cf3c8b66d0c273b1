/*
 * Routes interstitial offer caching and lookup by unit id to one InterstitialDao, adding only a
 * null guard on removal.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.db.CacheDatabase
import com.alrebex.cache.database.dao.InterstitialDao
import com.alrebex.cache.database.entity.OfferInterstitial
import com.alrebex.cache.database.entity.OfferVideo

object InterstitialRepository {
    private val dao: InterstitialDao = CacheDatabase.getInstance().interstitialDao()

    fun cacheInterstitial(inter: OfferInterstitial) {
        dao.cacheInterstitial(inter)
    }

    fun getInterstitialByUnitId(unitId: String?): OfferInterstitial? {
        return dao.getInterstitialByUnitId(unitId)
    }

    /**
     * A null offer yields null and reaches no DAO; otherwise the row is identified by the offer's
     * unitId and offerId together.
     */
    fun removeCache(offer: OfferVideo?) = offer?.let { of ->
        dao.removeCache(of.unitId, of.offerId)
    }

}
