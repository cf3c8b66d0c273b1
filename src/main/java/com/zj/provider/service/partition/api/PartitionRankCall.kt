/*
 * Wraps the rank-list request for one partition as a function of PartitionService.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.ChannelRankModel
import io.reactivex.Observable

internal class PartitionRankCall(private val channelId: Int?, private val partitionId: Int) :
    Function1<PartitionService, Observable<ChannelRankModel>> {

    override fun invoke(service: PartitionService): Observable<ChannelRankModel> {
        // channelId may be null and is forwarded as is.
        return service.getPartitionRankList(channelId, partitionId)
    }

}
