/*
 * Stores a title, cover image and introduction and, given a LiveService, returns startNewLive's
 * LiveRoomInfoRetObj observable with them in that order.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveRoomInfoRetObj
import io.reactivex.Observable

private class StartNewLiveRequest(private val title: String, private val coverImage: String, private val introduce: String) :
        (LiveService) -> Observable<LiveRoomInfoRetObj> {
    override fun invoke(service: LiveService): Observable<LiveRoomInfoRetObj> {
        return service.startNewLive(title, coverImage, introduce)
    }
}
