package com.zj.api

import com.zj.api.base.BaseApiProxy
import com.zj.api.base.BaseRetrofit
import com.zj.api.interfaces.ErrorHandler
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * A built api of service [T]. Each request runs the service call, then hands the result to
 * subscribe(success, data, httpError): a body that the error handler interrupts, or any error, ends
 * as a failure; the error handler sees every error first.
 */
class BaseApi<T>(private val service: T?, private val errorHandler: ErrorHandler?, private val buildError: Throwable? = null) {

    fun <F> request(observer: (T) -> Observable<F>, subscribe: ((Boolean, F?, HttpException?) -> Unit)? = null) {
        call(observer, subscribe)
    }

    /**
     * As [request], with the error handler's payload (such as the parsed error body) as the fourth
     * value of the result.
     */
    fun <F> request(observer: (T) -> Observable<F>, subscribe: (Boolean, F?, HttpException?, Any?) -> Unit) {
        call(observer, subscribe)
    }

    fun <F> call(observer: (T) -> Observable<F>, subscribe: (Boolean, F?, HttpException?, Any?) -> Unit): BaseRetrofit.RequestCompo? {
        val observable = try {
            observer(service ?: throw buildError ?: IllegalStateException("no service"))
        } catch (e: Throwable) {
            subscribe(false, null, e as? HttpException, errorHandler?.onError(e)?.second)
            return null
        }
        return BaseRetrofit.RequestCompo(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ data ->
            val interrupt = errorHandler?.interruptSuccessBody(data)
            if (interrupt?.first == true) subscribe(false, null, null, interrupt.second) else subscribe(true, data, null, null)
        }, { e -> subscribe(false, null, e as? HttpException, errorHandler?.onError(e)?.second) }))
    }

    fun <F> request(observer: (T) -> Observable<F>, subscribeSchedulers: Scheduler, observeSchedulers: Scheduler, subscribe: ((Boolean, F?, HttpException?) -> Unit)? = null) {
        call(observer, subscribeSchedulers, observeSchedulers, subscribe)
    }

    fun <F> call(observer: (T) -> Observable<F>, subscribe: ((Boolean, F?, HttpException?) -> Unit)? = null): BaseRetrofit.RequestCompo? {
        return call(observer, Schedulers.io(), AndroidSchedulers.mainThread(), subscribe)
    }

    fun <F> call(observer: (T) -> Observable<F>, subscribeSchedulers: Scheduler, observeSchedulers: Scheduler, subscribe: ((Boolean, F?, HttpException?) -> Unit)? = null): BaseRetrofit.RequestCompo? {
        val observable = try {
            observer(service ?: throw buildError ?: IllegalStateException("no service"))
        } catch (e: Throwable) {
            onError(e, subscribe)
            return null
        }
        return BaseRetrofit.RequestCompo(observable.subscribeOn(subscribeSchedulers).observeOn(observeSchedulers).subscribe({ data ->
            val interrupted = errorHandler?.interruptSuccessBody(data)?.first ?: false
            if (interrupted) subscribe?.invoke(false, null, null) else subscribe?.invoke(true, data, null)
        }, { e -> onError(e, subscribe) }))
    }

    private fun <F> onError(e: Throwable, subscribe: ((Boolean, F?, HttpException?) -> Unit)?) {
        errorHandler?.onError(e)
        subscribe?.invoke(false, null, e as? HttpException)
    }

    companion object {

        inline fun <reified T> create(errorHandler: ErrorHandler? = null): BaseApiProxy<T> = BaseApiProxy(T::class.java, errorHandler)

        fun <T> create(cls: Class<T>, errorHandler: ErrorHandler?): BaseApiProxy<T> = BaseApiProxy(cls, errorHandler)

        inline fun <reified T> buildProxy(errorThrowHandler: ErrorHandler? = null): BaseApiProxy<T> = BaseApiProxy(T::class.java, errorThrowHandler)
    }
}
