/*
 * Builds the UGC-host upload service and supplies RxJava Observable extensions that the upload
 * check chains together. checkUploadVideo gets a BaseApi from getService. The request extension
 * then applies httpScheduler first and the caller's map second, so the loading and toast callbacks
 * added in map run on the Android main thread. errorAccountToast and errorAccountToastIM turn
 * errors into toasts without consuming them. The onErrorResumeNext in checkUploadVideo is what
 * keeps an error from reaching the subscriber.
 */
package com.zj.provider.service.user_level.api

import android.content.Context
import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlErrResp
import com.ixrazo.baselibrary.rx.BaseException
import com.ixrazo.baselibrary.rx.BaseGameException
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.api.BaseApi
import com.zj.api.base.BaseApiProxy
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.R
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getUgcUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.HttpException

object UserUploadApi {
	/**
	 * The callback ignores the success flag, body and exception, so result cannot tell success
	 * from failure.
	 */
	fun checkUploadVideo(context: Context, result: () -> Unit) {
		getService().request(
			{ it.videoCheckUpLoad() }, {
				it.loading(context)
					.errorAccountToast(context)
					.onErrorResumeNext(Observable.empty())
			},
			{ _, _, _ ->
				result()
			}
		)
	}
	
	/**
	 * Each call builds a new proxy, and the UGC URL and header are read once and shared with
	 * getOk.
	 */
	fun getService(): BaseApi<UserUploadServices> {
		val ugcUrl = getUgcUrl()
		val baseHeader = getBaseHeader()
		return BaseApiProxy(UserUploadServices::class.java, NewApiErrorHandler).baseUrl(ugcUrl).header(baseHeader).timeOut(5000L)
			.build(object : ApiFactory<UserUploadServices>() {
				override val debugAble: Boolean = true
				override val getJsonConverter: Converter.Factory?
					get() = FastJsonConverterFactory.create()
				override val getOkHttpClient: OkHttpClient?
					get() = getOk(ugcUrl, baseHeader)
			})
	}
}

/**
 * 网络请求扩展，统一接入
 */




fun <T> Observable<T>.errorAccountToast(context: Context): Observable<T> {
    // When the context has been collected, no toast is shown, but the trailing doOnError still
    // prints the stack trace.
    val ref = WeakReference(context)
    return this.doOnError {
        ref.get()?.let { _ ->
            when(it) {
                is BaseException -> {
                    ToastUtils.showAccountToast(context, it.message ?: "")
                }
                is BaseGameException -> {
                    ToastUtils.showAccountToast(context, it.message ?: "")
                }
                is HttpException -> {
                    try {
                        // Parses the HTTP error body as BaseUgcDownUrlErrResp JSON and shows its
                        // message. A missing body or unparsable JSON is caught and printed
                        // instead.
                        ToastUtils.showAccountToast(context, Gson().fromJson(it.response()?.errorBody()?.string(), BaseUgcDownUrlErrResp::class.java).message)
                    } catch (e: Throwable) {
                        (e as java.lang.Throwable).printStackTrace()
                    }
                }
                else ->  null
            }
        }
    }.doOnError { (it as java.lang.Throwable).printStackTrace() }
}

/**
 * Like errorAccountToast, but HttpException and every other non-account error show the
 * tt_no_network string instead of a parsed body.
 */
fun <T> Observable<T>.errorAccountToastIM(context: Context): Observable<T> {
    val ref = WeakReference(context)
    return this.doOnError {
        ref.get()?.let { _ ->
            when(it) {
                is BaseException -> {
                    ToastUtils.showAccountToast(context, it.message ?: "")
                }
                is BaseGameException -> {
                    ToastUtils.showAccountToast(context, it.message ?: "")
                }
                is HttpException -> {
                    ToastUtils.showAccountToast(context, context.getString(R.string.tt_no_network))
                }
                else -> {
                    ToastUtils.showAccountToast(context, context.getString(R.string.tt_no_network))
                }
            }
        }
    }.doOnError { (it as java.lang.Throwable).printStackTrace() }
}

fun <T> Observable<T>.httpScheduler(): Observable<T> {
    return this.compose {
        it.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    } as Observable<T>
}

/**
 * Shows ViewLoading on subscribe and dismisses it on each item, error or completion, so a one-item
 * stream calls dismiss twice: once on the item and again on completion.
 */
fun <T> Observable<T>.loading(context: Context): Observable<T> {
    val contextRef = WeakReference<Context?>(context)
    return this.compose() {
        it.doOnError { ViewLoading.dismiss(contextRef.get()) }
            .doOnNext { ViewLoading.dismiss(contextRef.get()) }
            .doOnSubscribe { ViewLoading.show(contextRef.get()) }
            .doOnComplete { ViewLoading.dismiss(contextRef.get()) }
    }
}

fun <T, F> BaseApi<T>.request(
    observer: (T) -> Observable<F>,
    map: (Observable<F>) -> Observable<F>,
    subscribe: ((Boolean, F?, HttpException?) -> Unit)? = null
) {
    // Passes the main-thread scheduler for both scheduler arguments of the four-argument request
    // overload.
    this.request({
        map(observer(it).httpScheduler())
    }, AndroidSchedulers.mainThread(), AndroidSchedulers.mainThread(), subscribe)
}
