/*
 * Delegates flow-icon offers to one FlowIconDao: insert with the DAO's resulting object returned,
 * insert-or-update, update by id, and an effective-offer lookup for a unit under a Setting.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.db.CacheDatabase
import com.alrebex.cache.database.dao.FlowIconDao
import com.alrebex.cache.database.entity.OfferFlowIcon
import com.alrebex.cache.database.entity.Setting

object OfferFlowIconRepository {
    private val dao: FlowIconDao = CacheDatabase.getInstance().flowIconDao()

    fun addOfferAndGet(offerFlowIcon: OfferFlowIcon):OfferFlowIcon {
        return dao.addOfferAndGet(offerFlowIcon)
    }

    /**
     * Differs from updateOfferById only in the DAO method it reaches.
     */
    fun addOrUpdateOffer(offerFlowIcon: OfferFlowIcon) {
        dao.addOrUpdateOffer(offerFlowIcon)
    }

    fun updateOfferById(offerFlowIcon: OfferFlowIcon) {
        dao.updateOfferById(offerFlowIcon)
    }

    fun getEffectiveOffer(setting: Setting, unitId: String):OfferFlowIcon? {
        return dao.getEffectiveOfferByUnitId(setting, unitId)
    }

}
