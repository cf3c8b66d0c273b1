/*
 * Holds a target user id and, when invoked with an IMService, returns checkUserBlack for it,
 * passed by parameter name.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.im.api.IMService

import io.reactivex.Observable

private class LiveApiCheckUserBlackRequest(private val targetUserId: Int) : (IMService) -> Observable<Boolean> {
    override fun invoke(service: IMService): Observable<Boolean> {
        return service.checkUserBlack(targetUserId = targetUserId)
    }
}
