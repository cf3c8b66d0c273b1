/*
 * Maps the MyUpLoadAllApi endpoints onto rx Observables, all converted with convertUgcDownApi. The
 * watermark, removal and upload-list calls use the Ugc factory, and behavior events use the Cpv
 * factory. No method takes userid or token, and the class keeps no state.
 */
package com.ixrazo.browsecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcCpvFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.browsecenter.data.api.MyUpLoadAllApi
import com.ixrazo.browsecenter.data.protocol.VideoRemoveReqBean

import javax.inject.Inject

import rx.Observable

class MyUpLoadAllRepository@Inject constructor(){
    fun appOssWatermark( sourceId:String ): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(MyUpLoadAllApi::class.java).appOssWatermark(sourceId).convertUgcDownApi()
    }
    fun behaviorEvent( eventType:String, sourceId: String, pid:String ): Observable<String> {
        return RetrofitCcCpvFactory.getInstance().createCpvDownApi(MyUpLoadAllApi::class.java).behaviorEvent(eventType, sourceId, pid).convertUgcDownApi()
    }
    /**
     * The request bean is passed whole to the API; this class neither builds it nor checks it.
     */
    fun videoRemove( bean:VideoRemoveReqBean ): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(MyUpLoadAllApi::class.java).videoRemove(bean).convertUgcDownApi()
    }
    /**
     * Unlike the list call in MyUpLoadFeaturedRepository, this one sends no featured flag; page
     * and size are forwarded unchecked.
     */
    fun videoUploadList( page:Int, size:Int ): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(MyUpLoadAllApi::class.java).videoUploadList(page, size).convertUgcDownApi()
    }

}
