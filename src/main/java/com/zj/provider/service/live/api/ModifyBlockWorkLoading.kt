/*
 * Applies the loading operator from user_level.api to a Boolean observable using the held context,
 * so it can serve as a stream transformer.
 */
package com.zj.provider.service.live.api

import android.content.Context
import com.zj.provider.service.user_level.api.loading
import io.reactivex.Observable

internal class ModifyBlockWorkLoading(val context: Context) : (Observable<Boolean>) -> Observable<Boolean> {
    override fun invoke(source: Observable<Boolean>): Observable<Boolean> {
        return source.loading(context)
    }
}
