/*
 * Passes each OfferICA add, lookup, update and delete straight through to one IcaDao, with no
 * checks or caching of its own, so results and missing-row behaviour are the DAO's.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.db.CacheDatabase
import com.alrebex.cache.database.dao.IcaDao
import com.alrebex.cache.database.entity.OfferICA

object IcaRepository {
    /**
     * Fetched once, on first access to the object.
     */
    private val dao: IcaDao = CacheDatabase.getInstance().icaDao()

    fun addOfferIca(offerICA: OfferICA) {
        dao.addOfferIca(offerICA)
    }

    fun getOfferIcaByOfferId(offerId: String): OfferICA? {
        return dao.getOfferIcaByOfferId(offerId)
    }

    fun deleteOfferIcaByOfferId(offerId: String) {
        dao.deleteOfferIcaByOfferId(offerId)
    }

    fun updateOfferIca(offerICA: OfferICA) {
        dao.updateOfferIcaByOfferId(offerICA)
    }

    fun getInvalidOfferIcaAll(): MutableList<OfferICA> {
        return dao.getInvalidOfferIcaAll()
    }
}
