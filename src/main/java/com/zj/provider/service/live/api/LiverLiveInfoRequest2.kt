/*
 * Another stateless singleton that, given a LiveService, calls the parameterless getLiverLiveInfo
 * and returns its observable.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveInfoRetObj
import io.reactivex.Observable

private object LiverLiveInfoRequest2 : (LiveService) -> Observable<LiveInfoRetObj> {

    override fun invoke(service: LiveService): Observable<LiveInfoRetObj> {
        return service.getLiverLiveInfo()
    }

}
