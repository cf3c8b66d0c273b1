/*
 * Applies errorAccountToast with the held context, then replaces any remaining error with an empty
 * observable, so subscribers get completion instead of onError.
 */
package com.zj.provider.service.live.api

import android.content.Context
import com.zj.provider.service.live.beans.LiveMessageRet
import com.zj.provider.service.user_level.api.errorAccountToast
import io.reactivex.Observable

internal class SendMessageErrorHandler(private val context: Context) : (Observable<LiveMessageRet>) -> Observable<LiveMessageRet> {
    override fun invoke(source: Observable<LiveMessageRet>): Observable<LiveMessageRet> {
        return source.errorAccountToast(context).onErrorResumeNext(Observable.empty())
    }
}
