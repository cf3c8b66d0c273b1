/*
 * Delegates OW native-icon offers to one OWNativeIconDao; unlike NativeIconRepository, every
 * lookup and delete here is keyed by unit id alone.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.db.CacheDatabase
import com.alrebex.cache.database.dao.OWNativeIconDao
import com.alrebex.cache.database.entity.OfferOWNativeIcon

object OWNativeIconRepository {
    private val dao: OWNativeIconDao = CacheDatabase.getInstance().owNativeIconDao()

    fun deleteNativeIcon(unitId: String): Boolean {
        return dao.deleteNativeIcon(unitId)
    }

    fun getNativeIconByUnitId(pUnitId: String): OfferOWNativeIcon? {
        return dao.getNativeIconByUnitId(pUnitId)
    }

    /**
     * Reaches a separate DAO query from getNativeIconByUnitId, although both take only a unit id.
     */
    fun getNativeIconOffer(unitId: String): OfferOWNativeIcon? {
        return dao.getNativeIconOffer(unitId)
    }

    fun getAllNativeIcon(): MutableList<OfferOWNativeIcon> {
        return dao.getAllNativeIcon()
    }

    fun updateOrAddNativeIcon(pOfferOWNativeIcon: OfferOWNativeIcon) {
        dao.updateOrAddNativeIcon(pOfferOWNativeIcon)
    }
}
