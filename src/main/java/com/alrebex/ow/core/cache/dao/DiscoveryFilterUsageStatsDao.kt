/*
 * Caches FilterUsageStats rows keyed by campaign_id. An insert-or-update method writes them, and a
 * time-window query reads back the recent ones.
 */
package com.alrebex.ow.core.cache.dao

import com.alrebex.ow.core.bean.FilterUsageStats
import com.alrebex.rcommonlib.freeza.AbstractDao
import com.alrebex.rcommonlib.freeza.AbstractDatabase
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class DiscoveryFilterUsageStatsDao(
    db: AbstractDatabase
) : AbstractDao(db) {

    private fun queryByCampaignId(
        @Parameter(columnName = "campaign_id") campaignId: String
    ): List<FilterUsageStats> {
        return select(FilterUsageStats::class.java, { arrayOf(campaignId) }, null, null, null)
    }

    fun addOrUpdateUsageStatsCache(
        filterUsageStats: FilterUsageStats,
        @Parameter(columnName = "campaign_id") campaignId: String = filterUsageStats.campaignId
    ) {
        // Any existing row for the campaign, even several, sends the call to update; only an empty
        // result inserts a new row.
        if (queryByCampaignId(campaignId).isEmpty()) {
            insert(filterUsageStats)
        } else {
            update(filterUsageStats, { arrayOf(campaignId) }, null)
        }
    }

    /**
     * The default cutoff is now minus 86,400,000 ms (24 × 60 × 60 × 1000). The comparison is
     * strict, so a row stamped exactly at the cutoff is left out.
     */
    fun getUsageStatsWithin24Hours(
        @Parameter(columnName = "usage_time") usageTime: Long = System.currentTimeMillis() - 24 * 60 * 60 * 1000L,
    ): List<FilterUsageStats> {
        // Selects rows whose usage_time is greater than the given time.
        return select(
            FilterUsageStats::class.java,
            { arrayOf(usageTime) },
            { arrayOf(">") },
            null,
            null
        )
    }
}
