/*
 * Function object that fetches one page of channels for a partition, sending type 2 when isUpload
 * is true and 1 when false.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.ChannelInfo
import io.reactivex.Observable

internal class VideoChannelsLambda(private val isUpload: Boolean,
private val partitionId: Int,
private val page: Int) : (@JvmSuppressWildcards PartitionService) -> Observable<List<ChannelInfo>> {
    override fun invoke(it: PartitionService): Observable<List<ChannelInfo>> {
        return it.getChannels(if (isUpload) 2 else 1, partitionId, page)
    }
}
