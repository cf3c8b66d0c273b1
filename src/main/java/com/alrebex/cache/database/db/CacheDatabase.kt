package com.alrebex.cache.database.db

import com.alrebex.AppLifecycleManager
import com.alrebex.cache.database.dao.FlowIconDao
import com.alrebex.cache.database.dao.InteractiveDao
import com.alrebex.cache.database.dao.InterstitialDao
import com.alrebex.cache.database.dao.NativeDao
import com.alrebex.cache.database.dao.NativeIconDao
import com.alrebex.cache.database.dao.RewardVideoDao
import com.alrebex.cache.database.dao.OfferResourceDao
import com.alrebex.cache.database.dao.OWFlowIconDao
import com.alrebex.cache.database.dao.OWNativeDao
import com.alrebex.cache.database.dao.OWNativeIconDao
import com.alrebex.cache.database.dao.OWSettingDao
import com.alrebex.cache.database.dao.RequestTimesDao
import com.alrebex.cache.database.entity.OWSetting
import com.alrebex.cache.database.entity.OfferNativeIcon
import com.alrebex.cache.database.entity.OfferOWFlowIcon
import com.alrebex.cache.database.entity.OfferOWNative
import com.alrebex.cache.database.entity.OfferOWNativeIcon
import com.alrebex.cache.database.entity.OfferResource
import com.alrebex.cache.database.entity.RequestTimes
import com.alrebex.rcommonlib.freeza.Database
import com.alrebex.rcommonlib.freeza.DatabaseFactory
import com.alrebex.rcommonlib.freeza.annotation.Database as DatabaseInfo

/**
 * The SDK's cache of loaded offers, offerwall settings and request counts.
 */
@DatabaseInfo(
    entities = [OfferNativeIcon::class, OfferOWNativeIcon::class, OfferOWNative::class, OfferOWFlowIcon::class,
        OWSetting::class, RequestTimes::class, OfferResource::class],
    version = 1,
    name = "rx_cache.db"
)
class CacheDatabase : Database() {

    fun nativeIconDao() = NativeIconDao(this)
    fun owNativeIconDao() = OWNativeIconDao(this)
    fun owNativeDao() = OWNativeDao(this)
    fun owFlowIconDao() = OWFlowIconDao(this)
    fun owSettingDao() = OWSettingDao(this)
    fun requestTimesDao() = RequestTimesDao(this)
    fun offerResourceDao() = OfferResourceDao(this)
    fun flowIconDao() = FlowIconDao(this)
    fun interstitialDao() = InterstitialDao(this)
    fun rewardVideoDao() = RewardVideoDao(this)
    fun nativeDao() = NativeDao(this)
    fun interactiveDao() = InteractiveDao(this)

    companion object {
        private val database by lazy {
            DatabaseFactory.Builder(AppLifecycleManager.getInstance().context).build(CacheDatabase::class.java)
        }

        @JvmStatic
        fun getInstance(): CacheDatabase = database
    }
}
