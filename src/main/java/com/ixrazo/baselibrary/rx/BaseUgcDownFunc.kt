/*
 * Unwraps a BaseUgcDownUrlResp. Code 200 emits data. Any other code becomes a
 * BaseUgcDownException, which BaseSubscriber routes to onUgcDownUrlErr; a null message is replaced
 * by "".
 */
package com.ixrazo.baselibrary.rx

import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp
import rx.Observable
import rx.functions.Func1

class BaseUgcDownFunc<T> : Func1<BaseUgcDownUrlResp<T>, Observable<T>> {

    override fun call(response: BaseUgcDownUrlResp<T>): Observable<T> {
        return when (response.code) {
            200 -> Observable.just(response.data)
            else -> Observable.error(BaseUgcDownException(response.code, response.message ?: ""))
        }

    }

}
