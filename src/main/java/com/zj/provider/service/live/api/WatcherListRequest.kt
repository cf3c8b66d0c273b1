/*
 * Builds one page of an online-user request; isLiver picks the endpoint at invoke time.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveOnlineUserInfoObj
import io.reactivex.Observable

internal class WatcherListRequest(
        private val isLiver:Boolean,
        private val liveId: Int,
        private val roomId: Int,
        private val page: Int,
        private val size: Int
) : (LiveService) -> Observable<LiveOnlineUserInfoObj> {

    override fun invoke(service: LiveService): Observable<LiveOnlineUserInfoObj> {
        return when {
            // When isLiver is true getLiverWatcher is called, otherwise getWatchWatcherList; both
            // receive liveId, roomId, page and size in that order.
            isLiver -> return service.getLiverWatcher(liveId,roomId,page,size)
            else -> service.getWatchWatcherList(liveId,roomId,page,size)
        }
    }

}
