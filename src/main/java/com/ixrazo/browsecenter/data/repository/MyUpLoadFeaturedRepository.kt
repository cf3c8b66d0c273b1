/*
 * Mirrors MyUpLoadAllRepository against MyUpLoadFeaturedApi, and every call is converted with
 * convertUgcDownApi. The watermark, removal and listing calls use the Ugc factory, and behavior
 * events use the Cpv factory. The class keeps no state and sends no user credentials.
 */
package com.ixrazo.browsecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcCpvFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.browsecenter.data.api.MyUpLoadFeaturedApi
import com.ixrazo.browsecenter.data.protocol.VideoRemoveReqBean

import javax.inject.Inject

import rx.Observable

class MyUpLoadFeaturedRepository@Inject constructor() {
    fun appOssWatermark( sourceId:String ): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(MyUpLoadFeaturedApi::class.java).appOssWatermark(sourceId).convertUgcDownApi()
    }
    fun behaviorEvent( eventType:String, sourceId: String, pid:String ): Observable<String> {
        return RetrofitCcCpvFactory.getInstance().createCpvDownApi(MyUpLoadFeaturedApi::class.java).behaviorEvent(eventType, sourceId, pid).convertUgcDownApi()
    }
    fun videoRemove( bean: VideoRemoveReqBean ): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(MyUpLoadFeaturedApi::class.java).videoRemove(bean).convertUgcDownApi()
    }
    /**
     * The featured flag is the only difference from MyUpLoadAllRepository.videoUploadList, and it
     * is placed after page and size.
     */
    fun videoUploadList( page:Int, size:Int ,featured:Boolean): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(MyUpLoadFeaturedApi::class.java).videoUploadList(page, size, featured).convertUgcDownApi()
    }
}
