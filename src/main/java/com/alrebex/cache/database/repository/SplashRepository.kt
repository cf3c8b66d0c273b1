/*
 * Passes lookups, saves and deletes of splash offers to the splash DAO unchanged. Which offer
 * counts as effective or showable is decided there.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.DatabaseManager
import com.alrebex.cache.database.entity.OfferSplash
import com.alrebex.cache.database.entity.Setting

object SplashRepository {

    private val splashDao = DatabaseManager.getInstance().splashDao()

    fun getEffectiveOfferByUnitId(setting: Setting, unitId: String): OfferSplash? {
        return splashDao.getEffectiveOfferByUnitId(setting, unitId)
    }

    fun addOrUpdateOffer(offerSplash: OfferSplash) {
        splashDao.addOrUpdateOffer(offerSplash)
    }

    /**
     * Takes the same arguments as getEffectiveOfferByUnitId but runs a separate DAO query, and it
     * may return null.
     */
    fun getShowOfferByUnitId(setting: Setting, unitId: String): OfferSplash? {
        return splashDao.getShowOfferByUnitId(setting, unitId)
    }

    /**
     * Deletes by offer id within one unit id.
     */
    fun deleteOfferByOfferId(offerId: String, unitId: String) {
        splashDao.deleteOfferByOfferId(offerId, unitId)
    }

}
