/*
 * Same result-code handling as BaseFunc, but it reduces the response to a success flag and drops
 * the payload. Codes 1, 100 and 905 all emit true, the last two after their ResultCode call.
 * Unlike BaseFunc, code 174 has no special case and fails with the server message like any other
 * code.
 */
package com.ixrazo.baselibrary.rx

import com.ixrazo.baselibrary.common.ResultCode
import com.ixrazo.baselibrary.data.protocol.BaseResp
import com.ixrazo.baselibrary.utils.LoginUtils
import rx.Observable
import rx.functions.Func1

class BaseFuncBoolean<T> : Func1<BaseResp<T>, Observable<Boolean>> {

    override fun call(response : BaseResp<T>): Observable<Boolean> {
        val date = response.date
        if (response.data!=0){
            LoginUtils.setDate(date)
        }
        return when (response.code) {
            1 ->  Observable.just(true)
            100 -> {
                //单点登陆
                ResultCode.tokenExpireLoginOut()
                Observable.just(true)
            }
            905 -> {
                ResultCode.systemMaintenance()
                Observable.just(true)
            }
            else -> Observable.error(BaseException(response.code, response.msg))
        }
    }

}
