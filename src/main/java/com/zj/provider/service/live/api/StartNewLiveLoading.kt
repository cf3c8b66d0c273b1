/*
 * Applies loading, then errorAccountToast, with the held context, and ends by replacing any error
 * with an empty observable so subscribers complete without onError.
 */
package com.zj.provider.service.live.api

import android.content.Context
import com.zj.provider.service.live.beans.LiveRoomInfoRetObj
import com.zj.provider.service.user_level.api.errorAccountToast
import com.zj.provider.service.user_level.api.loading
import io.reactivex.Observable

internal class StartNewLiveLoading(private val context: Context) : (Observable<LiveRoomInfoRetObj>) -> Observable<LiveRoomInfoRetObj> {
    override fun invoke(source: Observable<LiveRoomInfoRetObj>): Observable<LiveRoomInfoRetObj> {
        return source.loading(context).errorAccountToast(context).onErrorResumeNext(Observable.empty())
    }
}
