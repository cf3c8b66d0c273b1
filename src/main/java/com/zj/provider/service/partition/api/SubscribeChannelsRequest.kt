/*
 * A single shared object, since the request takes no arguments; invoking it on PartitionService
 * returns the getSubscribeChannels Observable directly.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SubscribeChannelInfo
import io.reactivex.Observable

object SubscribeChannelsRequest :
    Function1<PartitionService, Observable<SubscribeChannelInfo>> {
    override fun invoke(it: PartitionService): Observable<SubscribeChannelInfo> {
        return it.getSubscribeChannels()
    }
}
