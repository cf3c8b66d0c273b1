/*
 * Unwraps a BaseGameResp. Only the exact code "OK" emits data, and the comparison is
 * case-sensitive, so "ok" fails. Any other code becomes a BaseGameException, with a null message
 * replaced by "".
 */
package com.ixrazo.baselibrary.rx

import com.ixrazo.baselibrary.data.protocol.BaseGameResp
import rx.Observable
import rx.functions.Func1

class BaseGameFunc<T> : Func1<BaseGameResp<T>, Observable<T>> {

    override fun call(response: BaseGameResp<T>): Observable<T> {
        return when (response.code) {
            "OK" -> Observable.just(response.data)
            else -> Observable.error(BaseGameException(response.code, response.message ?: ""))
        }

    }

}
