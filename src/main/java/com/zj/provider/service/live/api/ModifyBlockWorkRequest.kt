/*
 * Holds a LiveBlockWorkRequest body and, when invoked with a LiveService, returns that service's
 * modifyBlockWork observable for it.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveBlockWorkRequest
import io.reactivex.Observable

private class ModifyBlockWorkRequest(private val liveBlockWorkRequest: LiveBlockWorkRequest) :
        (LiveService) -> Observable<Boolean> {
    override fun invoke(service: LiveService): Observable<Boolean> {
        return service.modifyBlockWork(liveBlockWorkRequest)
    }
}
