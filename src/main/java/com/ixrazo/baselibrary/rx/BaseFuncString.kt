/*
 * Variant of BaseFunc that emits the response message instead of the data. Codes 1, 100 and 905
 * emit msg, the last two after calling ResultCode.tokenExpireLoginOut or
 * ResultCode.systemMaintenance. Any other code, including 174, becomes a BaseException that
 * carries msg.
 */
package com.ixrazo.baselibrary.rx

import com.ixrazo.baselibrary.common.ResultCode
import com.ixrazo.baselibrary.data.protocol.BaseResp
import com.ixrazo.baselibrary.utils.LoginUtils
import rx.Observable
import rx.functions.Func1

class BaseFuncString<T> : Func1<BaseResp<T>, Observable<String>> {

    override fun call(response: BaseResp<T>): Observable<String> {
        val date = response.date
        if (response.data!=0){
            LoginUtils.setDate(date)
        }
        return when (response.code) {
            1 -> Observable.just(response.msg)
            100 -> {
                //单点登陆
                ResultCode.tokenExpireLoginOut()
                Observable.just(response.msg)
            }
            905 -> {
                ResultCode.systemMaintenance()
                Observable.just(response.msg)
            }
            else -> Observable.error(BaseException(response.code, response.msg))
        }

    }

}
