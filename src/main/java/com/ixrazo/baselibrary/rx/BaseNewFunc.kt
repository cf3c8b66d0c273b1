/*
 * Unwraps a BaseNewResp, whose result field is status rather than code. Status 1 emits data.
 * Anything else becomes a BaseException, with a null msg turned into "".
 */
package com.ixrazo.baselibrary.rx

import com.ixrazo.baselibrary.data.protocol.BaseNewResp
import com.ixrazo.baselibrary.utils.LoginUtils
import rx.Observable
import rx.functions.Func1

class BaseNewFunc<T> : Func1<BaseNewResp<T>, Observable<T>> {

    override fun call(response: BaseNewResp<T>): Observable<T> {
        val date = response.date
        // A date of 0L is treated as no date and is not passed to LoginUtils.
        if (date != 0L){
            LoginUtils.setDate(date)
        }
        return when (response.status) {
            1 -> Observable.just(response.data)
            else -> Observable.error(BaseException(response.status, response.msg ?: ""))
        }

    }

}
