/*
 * Looks up OfferResource rows by offer id and forwards resource updates to one OfferResourceDao.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.db.CacheDatabase
import com.alrebex.cache.database.dao.OfferResourceDao
import com.alrebex.cache.database.entity.OfferBase
import com.alrebex.cache.database.entity.OfferResource

object OfferResourceRepository {
    private val dao: OfferResourceDao = CacheDatabase.getInstance().offerResourceDao()

    fun getOfferResource(offerId: String): OfferResource? {
        return dao.getOfferResource(offerId)
    }

    fun updateResource(offer: OfferBase?) {
        // A null offer is ignored; otherwise only its offerId and rid reach the DAO.
        offer?.let { of ->
            dao.updateResource(of.offerId, of.rid)
        }
    }
}
