/*
 * Subscriber that ties a request to a BaseView. It hides the loading indicator when the stream
 * ends and turns each error type raised by the Func classes into the matching view callback.
 * onNext does nothing here, so a subclass has to override it to use results.
 */
package com.ixrazo.baselibrary.rx

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlErrResp
import com.ixrazo.baselibrary.presenter.view.BaseView
import retrofit2.HttpException
import rx.Subscriber

open class BaseSubscriber<T> (val baseView: BaseView) : Subscriber<T>() {

    override fun onCompleted() {
        // Completion and error both hide the loading indicator, because an Rx stream ends with
        // exactly one of them.
        baseView.hideLoading()
    }

    override fun onNext(t: T?) {

    }

    override fun onError(e: Throwable?) {
        //隐藏状态条
        baseView.hideLoading()
        // The three custom exceptions map to onError, onGameError and onUgcDownUrlErr; any other
        // error that is not an HttpException is only printed.
        when (e) {
            is BaseException -> baseView.onError(e.msg ?: "", e.code)
            is BaseGameException -> baseView.onGameError(e.msg, e.code)
            is BaseUgcDownException -> baseView.onUgcDownUrlErr(e.msg, e.code)
            is HttpException -> {
                try {
                    val error = e.response()?.errorBody()
                    // Retrofit raises HttpException for a non-2xx response, and its error body is
                    // parsed as a BaseUgcDownUrlErrResp. If the body is null or cannot be read or
                    // parsed, the failure is caught and printed, and the view is not notified.
                    val bean = Gson().fromJson(error?.string(), BaseUgcDownUrlErrResp::class.java)
                    baseView.onUgcDownUrlErr(bean.message, bean.code)
                } catch (e: Throwable) {
                    (e as java.lang.Throwable).printStackTrace()
                }
            }
            else -> (e as java.lang.Throwable?)?.printStackTrace()
        }

    }

}
