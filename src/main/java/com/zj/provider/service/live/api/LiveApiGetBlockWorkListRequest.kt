/*
 * A stateless singleton: invoked with a LiveService, it returns getBlockWorkList's Observable,
 * needing no arguments, so one shared instance serves every call.
 */
package com.zj.provider.service.live.api

import io.reactivex.Observable

private object LiveApiGetBlockWorkListRequest : (LiveService) -> Observable<ArrayList<String>> {
    override fun invoke(service: LiveService): Observable<ArrayList<String>> {
        return service.getBlockWorkList()
    }
}
