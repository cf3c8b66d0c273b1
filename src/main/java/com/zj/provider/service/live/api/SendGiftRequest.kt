/*
 * Binds live, room, gift, count and recipient ids and, given a LiveService, returns its sendGift
 * observable with them in constructor order.
 */
package com.zj.provider.service.live.api

import io.reactivex.Observable

private class SendGiftRequest(
    private val liveId: Int,
    private val roomId: Int,
    private val giftId: Int,
    private val count: Int,
    private val toUser: Int
) : (LiveService) -> Observable<String> {
    override fun invoke(service: LiveService): Observable<String> {
        return service.sendGift(liveId, roomId, giftId, count, toUser)
    }
}
