/*
 * Declares fetching discovery items from an offset, with success getting separate task and bonus
 * lists, plus click reporting.
 */
package com.alrebex.ow.mvp.model

import android.content.Context
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.DiscoveryItem

interface DiscoveryModel {
    /**
     * The error callback gets a code and a list of items that may be null.
     */
    fun loadDiscoveryList(
        context: Context,
        owConfig: OWConfig,
        userId: String,
        offset: Int,
        hasUsageStatsPermission: Boolean,
        success: (task: List<DiscoveryItem>, bonus: List<DiscoveryItem>) -> Unit,
        error: (errorCode: Int, message: List<DiscoveryItem>?) -> Unit
    )

    fun reportClick(discoveryItem: DiscoveryItem, owConfig: OWConfig)
}
