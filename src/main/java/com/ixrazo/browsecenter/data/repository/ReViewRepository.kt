/*
 * Exposes eight ReViewApi endpoints as Rx Observables: feed loading, reading time, reward claims,
 * favorites, bad-product reports and funny votes. Every method gets a proxy through
 * RetrofitFactory's create and passes its arguments in the order given. It converts the reply with
 * convertBoolean for Boolean results, and with convert or convertString for String ones. Nothing
 * is kept between calls.
 */
package com.ixrazo.browsecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.browsecenter.data.api.ReViewApi
import javax.inject.Inject
import rx.Observable

class ReViewRepository @Inject constructor(){

    fun feedsHackVotingFeed(userid: Int, token: String): Observable<String> {
        return RetrofitFactory.getInstance().create(ReViewApi::class.java)
                .feedsHackVotingFeed(userid, token)
                .convert()
    }

    /**
     * The day string and both time counters are forwarded as given. ReViewPresenter only calls
     * this after its network and non-empty-token check.
     */
    fun getTimerRefreshReadingTime(userid: Int, token: String, day: String, articleTime: Int, videoTime: Int): Observable<String> {
        return RetrofitFactory.getInstance().create(ReViewApi::class.java)
                .getTimerRefreshReadingTime(userid, token, day, articleTime, videoTime)
                .convert()
    }

    /**
     * All ten arguments are positional and many share a type, so a swapped pair still compiles but
     * sends the wrong values. Here videoTime comes before articleTime, while
     * getTimerRefreshReadingTime takes articleTime first. Keep each order matching its ReViewApi
     * method.
     */
    fun obtainReward(userid: Int, token: String, version: Int, day: String, videoTime: Int, articleTime: Int, rewardTime: Int, rewardType: String, activeDay: Int, specific: Boolean): Observable<Boolean> {
        return RetrofitFactory.getInstance().create(ReViewApi::class.java)
                .obtainReward(userid, token, version, day, videoTime, articleTime, rewardTime, rewardType, activeDay, specific)
                .convertBoolean()
    }

    fun productsDelFavorite(userid: Int, token: String, productid: Int): Observable<Boolean> {
        return RetrofitFactory.getInstance().create(ReViewApi::class.java)
                .productsDelFavorite(userid, token, productid)
                .convertBoolean()
    }

    fun productsFavorite(userid: Int, token: String, productid: Int): Observable<Boolean> {
        return RetrofitFactory.getInstance().create(ReViewApi::class.java)
                .productsFavorite(userid, token, productid)
                .convertBoolean()
    }

    fun readingTimer(userid: Int, token: String): Observable<String> {
        return RetrofitFactory.getInstance().create(ReViewApi::class.java)
                .readingTimer(userid, token)
                .convert()
    }

    /**
     * This variant sends no type argument, unlike ColumnDetailsRepository.submitBadProduct.
     */
    fun submitBadProduct(uid: Int, token: String, pid: Int, bprid: Int): Observable<String> {
        return RetrofitFactory.getInstance().create(ReViewApi::class.java)
                .submitBadproducts(uid, token, pid, bprid)
                .convertString()
    }

    fun userFunnyVoting(userid: Int, token: String, pid: Int, funny: Boolean): Observable<Boolean> {
        return RetrofitFactory.getInstance().create(ReViewApi::class.java)
                .userFunnyVoting(userid, token, pid, funny)
                .convertBoolean()
    }
}
