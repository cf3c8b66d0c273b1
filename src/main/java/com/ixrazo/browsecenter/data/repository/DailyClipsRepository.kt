/*
 * Exposes the DailyClipsApi endpoints as rx Observables, keeping no state between calls. For each
 * endpoint it picks a factory, creates a DailyClipsApi proxy and runs the call through the
 * matching conversion extension. The two storeReview methods take userid and token and go through
 * the plain factory with convert. The watermark and accusation calls use the Ugc factory, the
 * behavior events use the Cpv factory, and all three use convertUgcDownApi.
 */
package com.ixrazo.browsecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcCpvFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.browsecenter.data.api.DailyClipsApi

import javax.inject.Inject

import rx.Observable

class DailyClipsRepository@Inject constructor() {
    fun appOssWatermark( sourceId:String ): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(DailyClipsApi::class.java).appOssWatermark(sourceId).convertUgcDownApi()
    }
    fun behaviorEvent( eventType:String, sourceId: String): Observable<String> {
        // This overload and the three-argument behaviorEvent below differ only in argument count.
        // Kotlin picks between them by arity, and each maps to its own DailyClipsApi method.
        return RetrofitCcCpvFactory.getInstance().createCpvDownApi(DailyClipsApi::class.java).behaviorEvent(eventType, sourceId).convertUgcDownApi()
    }
    fun storeReviewGetStatus( userid:Int,  token:String, withdrawalCheck:Boolean ): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(DailyClipsApi::class.java).storeReviewGetStatus(userid, token, withdrawalCheck).convert()
    }
    fun storeReviewPopUP(userid:Int,  token:String): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(DailyClipsApi::class.java).storeReviewPopUP(userid, token).convert()
    }
    fun videoAccusationSend( sourceId:String, memo:String ): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(DailyClipsApi::class.java).videoAccusationSend(sourceId, memo).convertUgcDownApi()
    }

    /**
     * feedName fills the third slot that the other repositories fill with pid.
     */
    fun behaviorEvent( eventType:String, sourceId:String, feedName:String ): Observable<String> {
        return RetrofitCcCpvFactory.getInstance().createCpvDownApi(DailyClipsApi::class.java).behaviorEvent(eventType ,sourceId ,feedName).convertUgcDownApi()
    }
}
