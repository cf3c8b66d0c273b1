/*
 * Turns the MyClapsApi endpoints into rx Observables. Each call builds a proxy from a factory
 * singleton, forwards its arguments and applies the conversion extension that matches that
 * factory. The two list calls reach different backends: getMyClapsList uses the plain factory with
 * user credentials and convert, while recordClapList uses the Cpv factory with only paging values
 * and convertUgcDownApi.
 */
package com.ixrazo.browsecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcCpvFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.browsecenter.data.api.MyClapsApi

import javax.inject.Inject

import rx.Observable

class MyClapsRepository@Inject constructor(){
    fun appOssWatermark(sourceId: String): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(MyClapsApi::class.java).appOssWatermark(sourceId).convertUgcDownApi()
    }

    fun behaviorEvent(eventType: String, sourceId: String, pid:String): Observable<String> {
        return RetrofitCcCpvFactory.getInstance().createCpvDownApi(MyClapsApi::class.java).behaviorEvent(eventType, sourceId, pid).convertUgcDownApi()
    }

    /**
     * pidtarget_userid sits between token and pagenum, and the API method expects it in that
     * position, so the order of the five arguments must match.
     */
    fun getMyClapsList(userid: Int,
                       token: String,
                       pidtarget_userid:Int,
                       pagenum: Int,
                       pagesize: Int): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(MyClapsApi::class.java).getMyClapsList(userid, token, pidtarget_userid,pagenum,pagesize).convert()
    }
    /**
     * page and size are not checked here, so zero or negative values are forwarded as given.
     */
    fun recordClapList( page:Int, size:Int ): Observable<String> {
        return RetrofitCcCpvFactory.getInstance().createCpvDownApi(MyClapsApi::class.java).recordClapList(page, size).convertUgcDownApi()
    }
    fun videoAccusationSend(sourceId: String, memo:String): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(MyClapsApi::class.java).videoAccusationSend(sourceId, memo).convertUgcDownApi()
    }
}
