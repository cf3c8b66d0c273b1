/*
 * Binds a map of string keys to integer lists and, when invoked with a LiveService, passes it
 * unchanged to checkIsLiving.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveStatusRetObj

import io.reactivex.Observable

private class LiveApiCheckIsLivingRequest(private val map:Map<String,List<Int>>) : (LiveService) -> Observable<List<LiveStatusRetObj>> {
    override fun invoke(service: LiveService): Observable<List<LiveStatusRetObj>> {
        return service.checkIsLiving(map)
    }
}
