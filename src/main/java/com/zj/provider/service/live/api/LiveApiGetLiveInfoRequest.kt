/*
 * Holds a query id and a query type and, when invoked with a LiveService, calls getLiveInfo with
 * both by parameter name.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveInfoRetObj

import io.reactivex.Observable

private class LiveApiGetLiveInfoRequest(private val queryId:Int,private val queryType:Int) : (LiveService) -> Observable<LiveInfoRetObj> {
    override fun invoke(service: LiveService): Observable<LiveInfoRetObj> {
        return service.getLiveInfo(queryId = queryId,queryType = queryType)
    }
}
