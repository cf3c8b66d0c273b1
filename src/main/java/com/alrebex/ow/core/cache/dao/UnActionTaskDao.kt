/*
 * Tracks UnActionTask rows per campaign_id. An insert-or-update method records a task, and a
 * click_time window query returns the recent ones.
 */
package com.alrebex.ow.core.cache.dao

import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.rcommonlib.freeza.AbstractDao
import com.alrebex.rcommonlib.freeza.AbstractDatabase
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class UnActionTaskDao(
    db: AbstractDatabase
) : AbstractDao(db) {

    private fun queryByCampaignId(
        @Parameter(columnName = "campaign_id") campaignId: String
    ): List<UnActionTask> {
        return select(UnActionTask::class.java, { arrayOf(campaignId) }, null, null, null)
    }

    fun addOrUpdateUnActionTask(
        unActionTask: UnActionTask,
        @Parameter(columnName = "campaign_id") campaignId: String = unActionTask.campaignId
    ) {
        // An empty select on campaign_id leads to an insert; otherwise the same campaignId is the
        // key for the update.
        if (queryByCampaignId(campaignId).isEmpty()) {
            insert(unActionTask)
        } else {
            update(unActionTask, { arrayOf(campaignId) }, null)
        }
    }

    /**
     * The default cutoff is now minus 600,000 ms (10 × 60 × 1000), so only tasks clicked in the
     * last ten minutes are returned. The Int product is widened to Long when it is subtracted from
     * the current time.
     */
    fun getEffectiveUnActionTask(
        @Parameter(columnName = "click_time") clickTime: Long = System.currentTimeMillis() - 10 * 60 * 1000,
    ): List<UnActionTask> {
        // Selects tasks clicked after the given time.
        return select(
            UnActionTask::class.java,
            { arrayOf(clickTime) },
            { arrayOf(">") },
            null,
            null
        )
    }
}
