/*
 * Declares the core database file with its four entity tables and hands out one shared instance
 * built from the application context. Callers reach each table through a factory method that wraps
 * this same database object in a DAO.
 */
package com.alrebex.ow.core.cache

import com.alrebex.AppLifecycleManager
import com.alrebex.ow.core.bean.AreaDomain
import com.alrebex.ow.core.bean.FilterUsageStats
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.cache.dao.AreaDomainDao
import com.alrebex.ow.core.cache.dao.DiscoveryFilterUsageStatsDao
import com.alrebex.ow.core.cache.dao.UnActionTaskDao
import com.alrebex.ow.core.cache.dao.UsageDao
import com.alrebex.rcommonlib.freeza.AbstractDatabase
import com.alrebex.rcommonlib.freeza.DatabaseFactory
import com.alrebex.rcommonlib.freeza.annotation.Database

@Database(
    entities = [
        UnActionTask::class,
        UsageBean::class,
        AreaDomain::class,
        FilterUsageStats::class,
    ],
    version = 8,
    name = "ow_core.db"
)
class CoreDatabase : AbstractDatabase() {

    // Lazily builds the single database instance on first access of the holder.
    private object SingletonHolder {
        val sin: CoreDatabase = DatabaseFactory.Builder(
            AppLifecycleManager.getInstance().context
        ).build(CoreDatabase::class.java)
    }

    companion object {
        /**
         * Reading instance first initialises the companion, which forces SingletonHolder to run
         * the builder, so the AppLifecycleManager context must already be available at that
         * moment.
         */
        val instance: CoreDatabase = SingletonHolder.sin
    }

    /**
     * Each call builds a fresh DAO around this database, and the DAOs hold no fields of their own,
     * so creating one per use is cheap.
     */
    fun unActionTaskDao() = UnActionTaskDao(this)
    fun usageDao() = UsageDao(this)
    fun areaDomainDao() = AreaDomainDao(this)
    fun discoveryFilterUsageStatsDao() = DiscoveryFilterUsageStatsDao(this)
}
