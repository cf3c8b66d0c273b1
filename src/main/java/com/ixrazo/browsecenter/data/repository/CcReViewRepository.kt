/*
 * Wraps the CcReViewApi endpoints so that callers get an rx Observable instead of a raw proxy.
 * Each method gets one of three factory singletons, asks it for a CcReViewApi proxy, forwards its
 * arguments unchanged and in the same order, and passes the call through one conversion extension.
 * The factory picks the backend and the extension picks the emitted type, and they pair up: the
 * plain factory goes with convert, convertBoolean or convertString, while the Ugc and Cpv
 * factories go with convertUgcDownApi. The class has no fields, so calls can come in any order and
 * any instance will do.
 */
package com.ixrazo.browsecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcCpvFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.browsecenter.data.api.CcReViewApi

import javax.inject.Inject

import rx.Observable

/**
 * The constructor is empty and injectable, so the injector can build this class without extra
 * bindings.
 */
class CcReViewRepository@Inject constructor(){
    fun appOssWatermark( sourceId:String  ): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(CcReViewApi::class.java).appOssWatermark(sourceId).convertUgcDownApi()
    }
    fun behaviorEvent( eventType:String, sourceId: String, pid:String ): Observable<String> {
        // This call goes through the Cpv factory instead of the Ugc one, yet it still uses
        // convertUgcDownApi. Here pid travels as a String, unlike the Int product ids used by the
        // plain-factory methods.
        return RetrofitCcCpvFactory.getInstance().createCpvDownApi(CcReViewApi::class.java).behaviorEvent(eventType, sourceId, pid).convertUgcDownApi()
    }
    fun feedsHackVotingFeed( size:Int ): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(CcReViewApi::class.java).feedsHackVotingFeed(size).convertUgcDownApi()
    }
    fun getTimerRefreshReadingTime( userid:Int,  token:String,  day:String,
                                    articleTime:Int, videoTime:Int ): Observable<String> {
        // Only the plain-factory calls carry userid and token; the Ugc and Cpv calls in this class
        // pass no user identity as arguments.
        return RetrofitCcApiFactory.getInstance().create(CcReViewApi::class.java).getTimerRefreshReadingTime(userid, token, day, articleTime, videoTime).convert()
    }
    fun obtainReward( userid:Int,  token:String,  version:Int,  day:String,  videoTime:Int,
                      articleTime:Int, rewardTime:Int,rewardType:String,activeDay:Int,specific:Boolean ): Observable<Boolean> {
        // Arguments are positional, and here videoTime comes before articleTime, the reverse of
        // getTimerRefreshReadingTime. Swapping the two at a call site would still compile but
        // would send the wrong values.
        return RetrofitCcApiFactory.getInstance().create(CcReViewApi::class.java).obtainReward( userid,
                                                                                                token,
                                                                                                version,
                                                                                                day,
                                                                                                videoTime,
                                                                                                articleTime,
                                                                                                rewardTime,
                                                                                                rewardType,
                                                                                                activeDay,
                                                                                                specific).convertBoolean()
    }
    //删除收藏的产品
    fun productsDelFavorite( userid:Int,  token:String, productid:Int ): Observable<Boolean> {
        return RetrofitCcApiFactory.getInstance().create(CcReViewApi::class.java).productsDelFavorite(userid, token, productid).convertBoolean()
    }
    //收藏产品
    fun productsFavorite( userid:Int,  token:String, productid:Int ): Observable<Boolean> {
        return RetrofitCcApiFactory.getInstance().create(CcReViewApi::class.java).productsFavorite(userid, token, productid).convertBoolean()
    }
    //计时器
    fun readingTimer(userid:Int,  token:String): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(CcReViewApi::class.java).readingTimer(userid, token).convert()
    }
    fun submitBadProduct( uid:Int, token:String, pid:Int, bprid:Int ): Observable<String> {
        // The repository name submitBadProduct maps onto the API method submitBadproducts, and uid
        // and bprid are forwarded as given.
        return RetrofitCcApiFactory.getInstance().create(CcReViewApi::class.java).submitBadproducts(uid, token, pid, bprid).convertString()
    }
    fun userFunnyVoting( id:Int, funny:Boolean ): Observable<String> {
        // Both the id and the funny flag go straight to the Ugc proxy with no checks, and the
        // result comes back through convertUgcDownApi.
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(CcReViewApi::class.java).userFunnyVoting( id,  funny).convertUgcDownApi()
    }
    fun videoAccusationSend( sourceId:String, memo:String ): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(CcReViewApi::class.java).videoAccusationSend(sourceId, memo).convertUgcDownApi()
    }

}
