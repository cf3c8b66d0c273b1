/*
 * Captures user, room and live ids and, when given a LiveService, returns its inviteLive
 * observable for them.
 */
package com.zj.provider.service.live.api

import io.reactivex.Observable

private class InviteLiveRequest(
    private val userId: Int, private val roomId: Int, private val liveId: Int
) : (LiveService) -> Observable<String> {
    override fun invoke(service: LiveService): Observable<String> {
        return service.inviteLive(userId, roomId, liveId)
    }
}
