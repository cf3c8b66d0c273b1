package com.zj.api.base

import io.reactivex.disposables.Disposable
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit of one api: services answer with RxJava 2 Observables, bodies go through the given
 * converter, or Gson when there is none.
 */
class BaseRetrofit(baseUrl: String, client: OkHttpClient, converter: Converter.Factory?) {

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(client)
        .addConverterFactory(converter ?: GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun <T> create(cls: Class<T>): T = retrofit.create(cls)

    /**
     * A request in flight; cancel() drops it, and its callback is not called any more.
     */
    class RequestCompo(private val disposable: Disposable) {

        fun cancel() {
            if (!disposable.isDisposed) disposable.dispose()
        }

        fun isCanceled(): Boolean = disposable.isDisposed
    }
}
