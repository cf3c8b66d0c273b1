/*
 * An internal singleton that always asks getIMGiftInfo for the fixed scene CLAPHOUSE, so callers
 * cannot choose another scene.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveGiftRetObj

import io.reactivex.Observable

internal object LiveApiGetIMGiftInfoRequest : (LiveService) -> Observable<LiveGiftRetObj> {
    override fun invoke(service: LiveService): Observable<LiveGiftRetObj> {
        return service.getIMGiftInfo(giftScene = "CLAPHOUSE")
    }
}
