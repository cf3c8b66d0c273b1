/*
 * Implements MainService as a thin layer over MainRepository. Dagger builds it through the @Inject
 * constructor and then fills the repository field, so the injector must finish before any method
 * is called. Each override returns the repository's Observable directly, with no mapping, caching
 * or error handling. Emissions, errors and subscription timing therefore come entirely from the
 * repository.
 */
package com.ixrazo.elvarix.service.impl

import com.ixrazo.elvarix.data.repository.MainRepository
import com.ixrazo.elvarix.service.MainService
import javax.inject.Inject
import rx.Observable

/**
 * The constructor takes no arguments, so the dependency reaches this class only through field
 * injection.
 */
class MainServiceImpl @Inject constructor() : MainService {

    /**
     * If a method runs before injection has filled this field, the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: MainRepository

    /**
     * The arguments pass through in the same order and under the same names, so a change to a
     * repository signature must be matched here.
     */
    override fun apiMultiGet(userid:Int,token: String, uri_list: String, android_param_list: String, wifi: Boolean):Observable<String> = repository.apiMultiGet(userid, token,uri_list, android_param_list, wifi)

    override fun appConfig(userid:Int,token: String):Observable<String> = repository.appConfig(userid,token)

    override fun appUpDate(wifi: Boolean, needCallingCode: Boolean): Observable<String> = repository.appUpDate(wifi,needCallingCode)

    override fun getDevUserviewDo(eventType:String,sourceId:String,status:String,source:String,feedOrder:String,duration:String):Observable<String> = repository.getDevUserviewDo(eventType, sourceId, status, source, feedOrder, duration)

    override fun getRewardList(uid:Int, token: String, finishCashOutGuide: Boolean):Observable<String> = repository.getRewardList(uid, token, finishCashOutGuide)

    override fun getShareInfo():Observable<String> = repository.getShareInfo()

    override fun getTimerRefreshReadingTime(userid: Int, token: String, day: String, articleTime: Int, videoTime: Int):Observable<String> = repository.getTimerRefreshReadingTime(userid, token, day, articleTime, videoTime)

    /**
     * The seven-argument overload calls the repository's seven-argument form, so push_type is
     * never sent on this path.
     */
    override fun getUserviewDo(userid: Int, token: String, pid: Int, duration: Int, status: Int, source: Int, feedOrder: Int):Observable<Boolean> = repository.getUserviewDo(userid, token, pid, duration, status, source, feedOrder)

    override fun notificationClick(userid: Int, messageId: String):Observable<String> = repository.notificationClick(userid, messageId)

    override fun notificationReceipt(userid: Int, token: String, messageId: String):Observable<String> = repository.notificationReceipt(userid, token, messageId)

    override fun obtainReward(userid: Int, token: String, version: Int, day: String, videoTime: Int, articleTime: Int, rewardTime: Int, rewardType: String, activeDay: Int, specific: Boolean):Observable<Boolean> = repository.obtainReward(userid, token, version, day, videoTime, articleTime, rewardTime, rewardType, activeDay, specific)

    override fun readingTimer(userid: Int, token: String):Observable<String> = repository.readingTimer(userid, token)

    override fun storeFcmToken(userid: Int, token: String, fcmToken: String):Observable<String> = repository.storeFcmToken(userid, token, fcmToken)

    override fun userCollectFeatureReward(userid: Int, token: String, rewardId: Int):Observable<String> = repository.userCollectFeatureReward(userid, token, rewardId)

    override fun userSelfInfo(userid: Int, token: String):Observable<String> = repository.userSelfInfo(userid, token)

    /**
     * The eight-argument overload is declared last but follows the same pass-through rule,
     * carrying push_type to the repository.
     */
    override fun getUserviewDo(userid: Int, token: String, pid: Int, duration: Int, status: Int, source: Int, feedOrder: Int, push_type: String):Observable<Boolean> = repository.getUserviewDo(userid, token, pid, duration, status, source, feedOrder, push_type)
}
