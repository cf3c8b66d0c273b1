/*
 * Gives the rest of the code one shared entry point for banner offers. Each call goes straight to
 * the banner DAO, with no caching or checks here. Nulls and the delete result come from that DAO
 * unchanged.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.DatabaseManager
import com.alrebex.cache.database.entity.OfferBanner

object BannerRepository{
    /**
     * Resolved once, when the object is first used.
     */
    private val bannerDao = DatabaseManager.getInstance().bannerDao()


    fun updateOrAddBanner(pOfferBanner: OfferBanner) {
        bannerDao.updateOrAddBanner(pOfferBanner)
    }

    fun getBannerByUnitId(pUnitId: String):OfferBanner? {
        return bannerDao.getBannerByUnitId(pUnitId)
    }

    fun getBannerOffer(pOfferId:String,pUnitId: String):OfferBanner? {
        return bannerDao.getBannerOffer(pOfferId,pUnitId)
    }

    fun deleteBanner(pOfferId: String,pUnitId: String):Boolean {
        return bannerDao.deleteBanner(pOfferId,pUnitId)
    }

    fun getAllBanner():List<OfferBanner> {
        return bannerDao.getAllBanner()
    }
}
