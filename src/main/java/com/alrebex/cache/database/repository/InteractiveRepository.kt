/*
 * Thin pass-through from OfferInteractive cache, lookup and delete calls, keyed by unit id, to one
 * InteractiveDao; nothing is validated or held in memory here.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.db.CacheDatabase
import com.alrebex.cache.database.dao.InteractiveDao
import com.alrebex.cache.database.entity.OfferInteractive

object InteractiveRepository {
    private val dao: InteractiveDao = CacheDatabase.getInstance().interactiveDao()

    fun cacheOffer(offer: OfferInteractive) {
        dao.cacheOffer(offer)
    }

    fun getByUnitId(unitId: String): OfferInteractive? {
        return dao.getByUnitId(unitId)
    }

    fun deleteByUnitId(unitId: String) {
        dao.deleteByUnitId(unitId)
    }


}
