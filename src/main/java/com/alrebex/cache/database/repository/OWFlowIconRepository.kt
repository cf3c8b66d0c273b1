/*
 * Wraps one OWFlowIconDao for OW flow-icon offers: inserting and returning the DAO's resulting
 * object, deleting by a given offer, and asking the DAO for the effective offer of a unit under a
 * given Setting.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.db.CacheDatabase
import com.alrebex.cache.database.dao.OWFlowIconDao
import com.alrebex.cache.database.entity.OfferOWFlowIcon
import com.alrebex.cache.database.entity.Setting

object OWFlowIconRepository {
    private val dao: OWFlowIconDao = CacheDatabase.getInstance().owFlowIconDao()

    fun addOfferAndGet(icon: OfferOWFlowIcon): OfferOWFlowIcon {
        return dao.addOfferAndGet(icon)
    }

    fun deleteOfferByUnitId(offerOWFlowIcon: OfferOWFlowIcon) {
        dao.deleteOfferByUnitId(offerOWFlowIcon)
    }

    fun getEffectiveOffer(setting: Setting, unitId: String): OfferOWFlowIcon? {
        return dao.getEffectiveOfferByUnitId(setting, unitId)
    }
}
