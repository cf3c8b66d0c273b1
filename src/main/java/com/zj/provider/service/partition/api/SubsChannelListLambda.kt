/*
 * Function object that requests the subscribed-channel list from a PartitionService, sending type
 * 2 when isUpload is true and 1 otherwise.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.ChannelInfo
import io.reactivex.Observable

internal class SubsChannelListLambda(private val isUpload: Boolean) : (@JvmSuppressWildcards PartitionService) -> Observable<List<ChannelInfo>> {
    override fun invoke(it: PartitionService): Observable<List<ChannelInfo>> {
        return it.getSubsChannelList(if (isUpload) 2 else 1)
    }
}
