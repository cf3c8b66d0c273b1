/*
 * Sends a channel subscription request for the captured channel id and type through the given
 * PartitionService.
 */
package com.zj.provider.service.partition.api

import com.ixrazo.baselibrary.utils.LoginUtils
import io.reactivex.Observable

internal class SubscribeChannelLambda(private val channelId: Int,private val type:Int) : (@JvmSuppressWildcards PartitionService) -> Observable<String> {
    override fun invoke(it: PartitionService): Observable<String> {
        // The user id is read from LoginUtils when invoked, not when the object is built.
        return it.subscriptionChannel(channelId, LoginUtils.getUserId(),type)
    }
}
