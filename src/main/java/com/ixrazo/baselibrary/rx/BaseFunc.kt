/*
 * Unwraps a BaseResp into an Observable of its data; its Func1 shape fits Observable.flatMap. It
 * may first pass the response date to LoginUtils. Code 1 emits the data. Codes 100 and 905 call
 * the matching ResultCode function and still emit the data. Any other code becomes a BaseException
 * error.
 */
package com.ixrazo.baselibrary.rx

import com.ixrazo.baselibrary.common.ResultCode
import com.ixrazo.baselibrary.data.protocol.BaseResp
import com.ixrazo.baselibrary.utils.LoginUtils
import rx.Observable
import rx.functions.Func1

class BaseFunc<T> : Func1<BaseResp<T>, Observable<T>> {

    override fun call(response: BaseResp<T>): Observable<T> {
        val date = response.date
        if (response.data!=0){
            LoginUtils.setDate(date)
        }

        return when (response.code) {
            1 -> Observable.just(response.data)
            100 -> {
                //单点登陆
                ResultCode.tokenExpireLoginOut()
                Observable.just(response.data)
            }
            // Code 174 fails with an empty message, so BaseSubscriber hands "" to onError instead
            // of the server text.
            174 ->
                Observable.error(BaseException(response.code,""))
            905 -> {
                ResultCode.systemMaintenance()
                Observable.just(response.data)
            }
            else ->
                Observable.error(BaseException(response.code, response.msg))
        }
    }

}
