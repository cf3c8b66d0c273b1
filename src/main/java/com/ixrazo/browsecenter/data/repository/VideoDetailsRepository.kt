/*
 * Gathers the video detail endpoints from four factories, and each method creates a
 * VideoDetailsApi proxy from its factory, forwards its arguments and applies one conversion
 * extension. The file-download factory serves the OSS video log, the removal call and the
 * credential-based watermark, all with convert. The plain factory serves pid lookups, favourites
 * and votes, with convert, convertBoolean or convertString. The Ugc and Cpv factories serve the
 * sid lookup, reports, the source watermark, events and income, all with convertUgcDownApi. No
 * state is kept between calls.
 */
package com.ixrazo.browsecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcCpvFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcFileDownLoadFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.browsecenter.data.api.VideoDetailsApi

import javax.inject.Inject

import rx.Observable

class VideoDetailsRepository@Inject constructor(){
    fun appOssVideoLog(pid:Int, status:Int, downloadTime:Int): Observable<String> {
        // This call uses convert, like the plain-factory calls, even though it goes through the
        // file-download factory.
        return RetrofitCcFileDownLoadFactory.getInstance().createCcFileDownLoad(VideoDetailsApi::class.java).appOssVideoLog( pid,
                                                                                                                            status,
                                                                                                                            downloadTime).convert()
    }
    fun appOssVideoRemove( pid:Int ): Observable<String> {
        return RetrofitCcFileDownLoadFactory.getInstance().createCcFileDownLoad(VideoDetailsApi::class.java).appOssVideoRemove(pid).convert()
    }
    /**
     * This overload pairs with appOssWatermark(sourceId) at the end of the class. This one takes
     * credentials and an Int pid and uses the file-download factory with convert. The other takes
     * a String and uses the Ugc factory with convertUgcDownApi, so choosing a different overload
     * also changes the backend.
     */
    fun appOssWatermark( userid:Int, token:String, pid:Int  ): Observable<String> {
        return RetrofitCcFileDownLoadFactory.getInstance().createCcFileDownLoad(VideoDetailsApi::class.java).appOssWatermark(userid, token, pid).convert()
    }
    fun behaviorEvent( eventType:String, sourceId: String, pid:String ): Observable<String> {
        return RetrofitCcCpvFactory.getInstance().createCpvDownApi(VideoDetailsApi::class.java).behaviorEvent(eventType ,sourceId ,pid).convertUgcDownApi()
    }
    /**
     * Here pid is a String, while the favourite and vote calls take an Int pid, so callers holding
     * one form may need to convert it.
     */
    fun getVideoDataByPid( userid: Int, token: String, pid:String): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(VideoDetailsApi::class.java).getVideoDataByPid(userid, token, pid).convert()
    }
    /**
     * Looks up the video by id through the Ugc factory with no credentials, which sets it apart
     * from getVideoDataByPid.
     */
    fun getVideoDataBySid( id:String ): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(VideoDetailsApi::class.java).getVideoDataBySid(id).convertUgcDownApi()
    }
    /**
     * The favourite calls emit a Boolean through convertBoolean, unlike the String results of the
     * other calls.
     */
    fun productsDelFavorite( userid: Int, token: String, productid:Int): Observable<Boolean> {
        return RetrofitCcApiFactory.getInstance().create(VideoDetailsApi::class.java).productsDelFavorite(userid, token, productid).convertBoolean()
    }
    fun productsFavorite( userid: Int, token: String, productid:Int): Observable<Boolean> {
        return RetrofitCcApiFactory.getInstance().create(VideoDetailsApi::class.java).productsFavorite(userid, token, productid).convertBoolean()
    }
    fun submitBadProduct( uid:Int, token:String, pid:Int, bprid:Int ): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(VideoDetailsApi::class.java).submitBadproducts(uid, token, pid, bprid).convertString()
    }
    fun submitLike( uid:Int, token:String, pid:Int ): Observable<String> {
        // submitLike and submitNoLike take the same arguments and differ only in the API method
        // they call; both use convertString.
        return RetrofitCcApiFactory.getInstance().create(VideoDetailsApi::class.java).submitLike(uid, token, pid).convertString()
    }
    fun submitNoLike( uid:Int, token:String, pid:Int ): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(VideoDetailsApi::class.java).submitNoLike(uid, token, pid).convertString()
    }
    /**
     * sourceId is the only argument, so this income call carries no user identity.
     */
    fun valueIncomeVideo( sourceId:String ): Observable<String> {
        return RetrofitCcCpvFactory.getInstance().createCpvDownApi(VideoDetailsApi::class.java).valueIncomeVideo(sourceId).convertUgcDownApi()
    }
    fun videoAccusationSend( sourceId:String, memo:String ): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(VideoDetailsApi::class.java).videoAccusationSend(sourceId, memo).convertUgcDownApi()
    }
    /**
     * This is the sourceId overload described above; it uses the same Ugc endpoint as the other
     * repositories' appOssWatermark.
     */
    fun appOssWatermark( sourceId:String ): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(VideoDetailsApi::class.java).appOssWatermark(sourceId).convertUgcDownApi()
    }

}
