/*
 * Stateless singleton request: applying it to a LiveService returns getLiverLiveInfo, which takes
 * no parameters.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveInfoRetObj
import io.reactivex.Observable

private object LiverLiveInfoRequest : (LiveService) -> Observable<LiveInfoRetObj> {

    override fun invoke(service: LiveService): Observable<LiveInfoRetObj> {
        return service.getLiverLiveInfo()
    }

}
