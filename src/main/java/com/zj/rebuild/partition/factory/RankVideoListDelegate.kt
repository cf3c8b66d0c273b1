/*
 * Base class for leaderboard video lists. It holds the rank offset and leaderboard id that
 * CommonVideoListDelegate's request uses, plus the row click callback. Its own initHolder and
 * request only defer to RequestListDelegate.
 */
package com.zj.rebuild.partition.factory

import androidx.recyclerview.widget.RecyclerView
import com.zj.provider.service.partition.beans.ComponentContentInfo
import com.zj.rebuild.personal.upload.RequestListDelegate

abstract class RankVideoListDelegate : RequestListDelegate<ComponentContentInfo> {

    var rank: Int = 0

    var leaderboardId: Int = 0

    /**
     * Set through setOnItemClickListener, and null until then.
     */
    protected var onItemClick: ((ComponentContentInfo, Int) -> Unit)? = null

    override fun initHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        super.initHolder(holder, viewType)
    }

    override fun request(refresh: Boolean, response: (Boolean, List<ComponentContentInfo>) -> Unit) {
        super.request(refresh, response)
    }

    fun setOnItemClickListener(onItemClickListener: (ComponentContentInfo, Int) -> Unit) {
        this.onItemClick = onItemClickListener
    }
}
