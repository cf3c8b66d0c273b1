/*
 * Declares one parameterless Retrofit GET to /value/income/offline, delivering the String-typed
 * BaseUgcDownUrlResp through an RxJava Observable.
 */
package com.ixrazo.browsecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp
import retrofit2.http.GET
import rx.Observable

/**
 * Retrofit generates the implementation; the request is sent only once the returned Observable is
 * subscribed.
 */
interface MyUpLoadApi {

    /**
     * @description 获取离线收益信息
     */
    @GET("/value/income/offline")
    fun valueIncomeOffline(): Observable<BaseUgcDownUrlResp<String>>

}
