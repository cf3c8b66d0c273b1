/*
 * Wraps the channel lookup as a function of PartitionService: the caller supplies the service and
 * gets back an Observable of channel infos.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.ChannelInfo
import io.reactivex.Observable

/**
 * Loads the channels of the given partition.
 */
internal class ChannelsByPartitionIdRequest(private val partitionId: Int) :
    ((PartitionService) -> Observable<List<ChannelInfo>>) {
    override fun invoke(service: PartitionService): Observable<List<ChannelInfo>> {
        // The second argument is always 1; only the partition id varies between requests.
        return service.getChannelsByPartitions(partitionId, 1)
    }

}
