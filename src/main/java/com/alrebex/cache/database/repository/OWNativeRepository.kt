/*
 * Delegates OW native offers to one OWNativeDao in the same shape as NativeRepository: delete by
 * unique id, list by unit id, single offer by offer id plus unit id, and update-or-add.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.db.CacheDatabase
import com.alrebex.cache.database.dao.OWNativeDao
import com.alrebex.cache.database.entity.OfferOWNative

object OWNativeRepository {
    private val dao: OWNativeDao = CacheDatabase.getInstance().owNativeDao()

    fun deleteNative(pUniqueId: String):Boolean {
        return dao.deleteNative(pUniqueId)
    }

    /**
     * The list is nullable, so callers must handle null as well as empty.
     */
    fun getNativeByUnitId(pUnitId: String): MutableList<OfferOWNative>? {
        return dao.getNativeByUnitId(pUnitId)
    }

    fun getAllNative(): MutableList<OfferOWNative> {
        return dao.getAllNative()
    }

    fun getNativeOffer(pOfferId: String, pUnitId: String): OfferOWNative? {
        return dao.getNativeOffer(pOfferId, pUnitId)
    }

    fun updateOrAddNative(pOfferOWNative: OfferOWNative) {
        dao.updateOrAddNative(pOfferOWNative)
    }
}
