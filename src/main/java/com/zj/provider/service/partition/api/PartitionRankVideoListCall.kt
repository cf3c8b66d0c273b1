/*
 * Wraps a paged video-list request for one leaderboard as a function of PartitionService.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.ComponentContentInfo
import io.reactivex.Observable

internal class PartitionRankVideoListCall(private val leaderboardId: Int, private val rank: Int, private val size: Int) :
    Function1<PartitionService, Observable<List<ComponentContentInfo>>> {

    override fun invoke(service: PartitionService): Observable<List<ComponentContentInfo>> {
        // The three arguments pass through unchecked, in this order.
        return service.getPartitionRankVideoList(leaderboardId, rank, size)
    }

}
