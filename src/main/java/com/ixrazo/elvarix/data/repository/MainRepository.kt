/*
 * Wraps each remote call the main module needs behind a method that returns an RxJava Observable.
 * Each method gets a MainApi implementation from a factory singleton and calls the endpoint of the
 * same name, passing every argument through unchanged. It then maps the raw response with one of
 * three extension converters. Most calls use RetrofitCcApiFactory; getDevUserviewDo uses
 * RetrofitCcCpvFactory and getShareInfo uses RetrofitCdnFactory. The class holds no state and
 * builds a new MainApi object on every call, so callers can invoke methods in any order and from
 * any injection site.
 */
package com.ixrazo.elvarix.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcCpvFactory
import com.ixrazo.baselibrary.data.net.RetrofitCdnFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.elvarix.data.api.MainApi
import rx.Observable
import javax.inject.Inject

class MainRepository @Inject constructor() {

    /**
     * Batch request: uri_list and android_param_list are sent as pre-encoded strings, so callers
     * must build them in the format the server expects.
     */
    fun apiMultiGet(
        userid: Int,
        token: String,
        uri_list: String,
        android_param_list: String,
        wifi: Boolean
    ): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(MainApi::class.java).apiMultiGet(userid,
            token,
            uri_list,
            android_param_list,
            wifi).convert()
    }

    fun appConfig(
        userid: Int,
        token: String

    ): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(MainApi::class.java).appConfig(userid,
            token).convert()
    }

    /**
     * Unlike most calls here, this one sends no userid or token, so it can run before login.
     */
    fun appUpDate(wifi: Boolean, needCallingCode: Boolean): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(MainApi::class.java).appUpDate(wifi,
            needCallingCode).convert()
    }

    fun getDevUserviewDo(
        eventType: String,
        sourceId: String,
        status: String,
        source: String,
        feedOrder: String,
        duration: String
    ): Observable<String> {
        // This is the only call that uses the CPV factory's createCpvDownApi. Its result goes
        // through convertUgcDownApi rather than convert, and every argument is a String.
        return RetrofitCcCpvFactory.getInstance().createCpvDownApi(MainApi::class.java)
            .getDevUserviewDo(eventType,
                sourceId,
                status,
                source,
                feedOrder,
                duration).convertUgcDownApi()
    }

    fun getRewardList(
        uid: Int,
        token: String,
        finishCashOutGuide: Boolean
    ): Observable<String> {
        // Passes finishCashOutGuide as sent by the caller, so the server sees whether the cash-out
        // guide was completed.
        return RetrofitCcApiFactory.getInstance().create(MainApi::class.java)
            .getRewardList(uid, token, finishCashOutGuide).convert()
    }

    fun getShareInfo(): Observable<String> {
        // This is the only call that uses the CDN factory, and it takes no user identity. Any user
        // gets the same share data.
        return RetrofitCdnFactory.getInstance().createCdn(MainApi::class.java).getShareInfo()
            .convert()
    }

    fun getTimerRefreshReadingTime(
        userid: Int,
        token: String,
        day: String,
        articleTime: Int,
        videoTime: Int
    ): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(MainApi::class.java)
            .getTimerRefreshReadingTime(userid, token, day, articleTime, videoTime)
            .convert()
    }

    /**
     * This overload has no push_type argument. The overload further down adds push_type for views
     * that started from a push.
     */
    fun getUserviewDo(
        userid: Int,
        token: String,
        pid: Int,
        duration: Int,
        status: Int,
        source: Int,
        feedOrder: Int
    ): Observable<Boolean> {
        // convertBoolean reduces the server reply to a single success flag instead of a string
        // body.
        return RetrofitCcApiFactory.getInstance().create(MainApi::class.java)
            .getUserviewDo(userid, token, pid, duration, status, source, feedOrder).convertBoolean()
    }

    /**
     * Sends only userid and messageId with no token, whereas notificationReceipt also sends the
     * token.
     */
    fun notificationClick(userid: Int, messageId: String): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(MainApi::class.java)
            .notificationClick(userid, messageId).convert()
    }

    fun notificationReceipt(userid: Int, token: String, messageId: String): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(MainApi::class.java)
            .notificationReceipt(userid, token, messageId).convert()
    }

    fun obtainReward(
        userid: Int,
        token: String,
        version: Int,
        day: String,
        videoTime: Int,
        articleTime: Int,
        rewardTime: Int,
        rewardType: String,
        activeDay: Int,
        specific: Boolean
    ): Observable<Boolean> {
        // Ten arguments are forwarded in the exact order MainApi.obtainReward declares. Swapping
        // two Int arguments, such as videoTime and articleTime, still compiles but sends wrong
        // values.
        return RetrofitCcApiFactory.getInstance().create(MainApi::class.java).obtainReward(userid,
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

    fun readingTimer(userid: Int, token: String): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(MainApi::class.java)
            .readingTimer(userid, token).convert()
    }

    fun storeFcmToken(userid: Int, token: String, fcmToken: String): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(MainApi::class.java)
            .storeFcmToken(userid, token, fcmToken).convert()
    }

    fun userCollectFeatureReward(
        userid: Int,
        token: String,
        rewardId: Int
    ): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(MainApi::class.java)
            .userCollectFeatureReward(userid, token, rewardId).convert()
    }

    fun userSelfInfo(userid: Int, token: String): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(MainApi::class.java)
            .userSelfInfo(userid, token).convert()
    }

    fun getUserviewDo(
        userid: Int,
        token: String,
        pid: Int,
        duration: Int,
        status: Int,
        source: Int,
        feedOrder: Int,
        push_type: String
    ): Observable<Boolean> {
        return RetrofitCcApiFactory.getInstance().create(MainApi::class.java)
            .getUserviewDo(userid, token, pid, duration, status, source, feedOrder, push_type).convertBoolean()
    }

}
