/*
 * Transforms a live-info observable by applying the user_level loading extension with the Context
 * held since construction, and returns the resulting observable.
 */
package com.zj.provider.service.live.api

import android.content.Context
import com.zj.provider.service.live.beans.LiveInfoRetObj
import com.zj.provider.service.user_level.api.loading
import io.reactivex.Observable

internal class LiverLiveInfoLoader(
        private val context: Context
) : (Observable<LiveInfoRetObj>) -> Observable<LiveInfoRetObj> {

    override fun invoke(requestObj: Observable<LiveInfoRetObj>): Observable<LiveInfoRetObj> {
        return requestObj.loading(context)
    }
}
