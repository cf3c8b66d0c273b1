/*
 * Applies the loading operator with the held context to the stop-live String stream; unlike the
 * start-live chain, errors are not caught here.
 */
package com.zj.provider.service.live.api

import android.content.Context
import com.zj.provider.service.user_level.api.loading
import io.reactivex.Observable

internal class StopLiveLoading(private val context: Context) : (Observable<String>) -> Observable<String> {
    override fun invoke(source: Observable<String>): Observable<String> {
        return source.loading(context)
    }
}
