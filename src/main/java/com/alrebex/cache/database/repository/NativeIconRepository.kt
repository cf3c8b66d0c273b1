/*
 * Delegates native-icon offer storage to one NativeIconDao; rows are addressed by an offer id plus
 * unit id pair, by unit id alone, or all at once.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.db.CacheDatabase
import com.alrebex.cache.database.dao.NativeIconDao
import com.alrebex.cache.database.entity.OfferNativeIcon

object NativeIconRepository {
    private val dao: NativeIconDao = CacheDatabase.getInstance().nativeIconDao()

    /**
     * The Boolean comes from the DAO unchanged; the argument order is offer id first, then unit
     * id.
     */
    fun deleteNativeIcon(pOfferId: String, pUnitId: String): Boolean {
        return dao.deleteNativeIcon(pOfferId, pUnitId)
    }

    fun getNativeIconOffer(pOfferId: String, pUnitId: String): OfferNativeIcon? {
        return dao.getNativeIconOffer(pOfferId, pUnitId)
    }

    fun getAllNativeIcon(): MutableList<OfferNativeIcon> {
        return dao.getAllNativeIcon()
    }

    fun getNativeIconByUnitId(pUnitId: String): OfferNativeIcon? {
        return dao.getNativeIconByUnitId(pUnitId)
    }

    fun updateOrAddNativeIcon(pOfferNativeIcon: OfferNativeIcon) {
        dao.updateOrAddNativeIcon(pOfferNativeIcon)
    }
}
