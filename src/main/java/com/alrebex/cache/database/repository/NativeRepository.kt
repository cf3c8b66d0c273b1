/*
 * Delegates native offer storage to one NativeDao; a unit id may return several offers, while a
 * single offer needs offer id plus unit id.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.db.CacheDatabase
import com.alrebex.cache.database.dao.NativeDao
import com.alrebex.cache.database.entity.OfferNative

object NativeRepository {
    private val dao: NativeDao = CacheDatabase.getInstance().nativeDao()

    /**
     * Keyed by a unique id rather than the offer and unit ids the lookups use; the DAO's Boolean
     * is passed back unchanged.
     */
    fun deleteNative(pUniqueId: String): Boolean {
        return dao.deleteNative(pUniqueId)
    }

    fun getNativeByUnitId(pUnitId: String): MutableList<OfferNative>? {
        return dao.getNativeByUnitId(pUnitId)
    }

    fun getAllNative(): MutableList<OfferNative> {
        return dao.getAllNative()
    }

    fun getNativeOffer(pOfferId: String, pUnitId: String): OfferNative? {
        return dao.getNativeOffer(pOfferId, pUnitId)
    }

    fun updateOrAddNative(pOfferNative: OfferNative) {
        dao.updateOrAddNative(pOfferNative)
    }
}
