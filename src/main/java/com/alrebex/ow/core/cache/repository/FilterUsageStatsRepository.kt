/*
 * Singleton that takes the filter usage-stats DAO from CoreDatabase.instance on first access and
 * forwards reads and saves of FilterUsageStats to it unchanged.
 */
package com.alrebex.ow.core.cache.repository

import com.alrebex.ow.core.bean.FilterUsageStats
import com.alrebex.ow.core.cache.CoreDatabase

object FilterUsageStatsRepository {

    private val usageStatsDao = CoreDatabase.instance.discoveryFilterUsageStatsDao()

    fun getRecentUsageStats() = usageStatsDao.getUsageStatsWithin24Hours()

    fun saveUsageStats(filterUsageStats: FilterUsageStats) {
        usageStatsDao.addOrUpdateUsageStatsCache(filterUsageStats)
    }

}
