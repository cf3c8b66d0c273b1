/*
 * Forwards reads and writes of flow-icon offers to the flow-icon DAO, with no caching or added
 * logic.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.DatabaseManager
import com.alrebex.cache.database.entity.OfferFlowIcon
import com.alrebex.cache.database.entity.Setting

object FlowIconRepository {

    /**
     * Resolved once, on first use of the object, from the DatabaseManager instance.
     */
    private val flowIconDao = DatabaseManager.getInstance().flowIconDao()

    fun addOfferAndGet(offerFlowIcon: OfferFlowIcon): OfferFlowIcon {
        return flowIconDao.addOfferAndGet(offerFlowIcon)
    }

    fun addOrUpdateOffer(offerFlowIcon: OfferFlowIcon) {
        flowIconDao.addOrUpdateOffer(offerFlowIcon)
    }

    /**
     * Hands both the Setting and the unit id to the DAO, and any rule for choosing the effective
     * offer lives there.
     */
    fun getEffectiveOfferByUnitId(setting: Setting, unitId: String): OfferFlowIcon? {
        return flowIconDao.getEffectiveOfferByUnitId(setting, unitId)
    }

    fun updateOfferById(offerFlowIcon: OfferFlowIcon) {
        flowIconDao.updateOfferById(offerFlowIcon)
    }
}
