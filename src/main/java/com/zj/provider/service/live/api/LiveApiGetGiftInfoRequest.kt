/*
 * Stores a gift scene string and, when invoked with a LiveService, returns getGiftInfo for that
 * scene.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveGiftRetObj

import io.reactivex.Observable

private class LiveApiGetGiftInfoRequest(private val giftScene:String) : (LiveService) -> Observable<LiveGiftRetObj> {
    override fun invoke(service: LiveService): Observable<LiveGiftRetObj> {
        return service.getGiftInfo(giftScene)
    }
}
