/*
 * Declares the app's main backend operations as RxJava Observables; most emit a String result,
 * while the getUserviewDo overloads and obtainReward emit Boolean. MainServiceImpl implements each
 * one by forwarding its arguments to MainRepository.
 */
package com.ixrazo.elvarix.service

import rx.Observable

interface MainService {

    fun apiMultiGet(userid:Int, token: String, uri_list: String, android_param_list: String, wifi: Boolean):Observable<String>

    fun appConfig(userid:Int,token: String):Observable<String>

    fun appUpDate(wifi: Boolean, needCallingCode: Boolean):Observable<String>

    /**
     * Unlike getUserviewDo, every argument here is a String and no user id or token is passed.
     */
    fun getDevUserviewDo(eventType:String,sourceId:String,status:String,source:String,feedOrder:String,duration:String):Observable<String>

    fun getRewardList(uid: Int, token: String, finishCashOutGuide: Boolean):Observable<String>

    fun getShareInfo():Observable<String>

    fun getTimerRefreshReadingTime(userid: Int, token: String, day: String, articleTime: Int, videoTime: Int):Observable<String>

    /**
     * The two getUserviewDo overloads differ only by push_type; both emit Boolean rather than a
     * String.
     */
    fun getUserviewDo(userid: Int, token: String, pid: Int, duration: Int, status: Int, source: Int, feedOrder: Int):Observable<Boolean>

    fun getUserviewDo(userid: Int, token: String, pid: Int, duration: Int, status: Int, source: Int, feedOrder: Int, push_type: String):Observable<Boolean>

    /**
     * notificationClick takes no token, unlike notificationReceipt.
     */
    fun notificationClick(userid:Int, messageId: String):Observable<String>

    fun notificationReceipt(userid:Int, token: String, messageId: String):Observable<String>

    /**
     * rewardType and day are Strings, while all the time counters are Ints.
     */
    fun obtainReward(userid: Int, token: String, version: Int, day: String, videoTime: Int, articleTime: Int, rewardTime: Int, rewardType: String, activeDay: Int, specific: Boolean):Observable<Boolean>

    fun readingTimer(userid:Int, token: String):Observable<String>

    //保存用户APP FCM Token
    fun storeFcmToken(userid:Int, token: String, fcmToken: String):Observable<String>

    // 用户领取特惠奖励
    fun userCollectFeatureReward(userid:Int, token: String, rewardId: Int):Observable<String>

    fun userSelfInfo(userid:Int,token: String):Observable<String>

}
