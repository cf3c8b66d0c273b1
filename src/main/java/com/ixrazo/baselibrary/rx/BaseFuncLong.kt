/*
 * Maps a response to an Observable of its data as a Long, or to an error built from its code and
 * message.
 */
package com.ixrazo.baselibrary.rx

import com.ixrazo.baselibrary.common.ResultCode
import com.ixrazo.baselibrary.data.protocol.BaseResp
import com.ixrazo.baselibrary.utils.LoginUtils

import rx.Observable
import rx.functions.Func1

class BaseFuncLong<T> : Func1<BaseResp<T>, Observable<Long?>> {
    override fun call(t: BaseResp<T>): Observable<Long?> {
        // The date is stored whenever data is not zero, whatever the code.
        if (t.data != 0) {
            LoginUtils.setDate(t.date)
        }
        return when (t.code) { //这里自主进行拦截
            1 -> {
                // The data is turned into text and parsed, so non-numeric data throws
                // NumberFormatException.
                Observable.just(t.data.toString().toLong())
            }
            // Codes 100 and 905 run their side effect but still emit the data like a success.
            100 -> {
                ResultCode.tokenExpireLoginOut()
                Observable.just(t.data.toString().toLong())
            }
            905 -> {
                ResultCode.systemMaintenance()
                Observable.just(t.data.toString().toLong())
            }
            else -> Observable.error(BaseException(t.code, t.msg))
        }
    }
}
