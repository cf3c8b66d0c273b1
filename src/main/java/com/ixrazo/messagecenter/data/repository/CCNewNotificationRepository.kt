/*
 * Exposes the notification endpoints of CCNewNotificationApi as RxJava Observables of String. Each
 * method gets the factory instance, creates the API interface and calls one endpoint with the user
 * id and token. It then passes the result through convert(). The class holds no state, so claiming
 * and paging are independent requests that may be made in any order.
 */
package com.ixrazo.messagecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.messagecenter.data.api.CCNewNotificationApi
import javax.inject.Inject
import rx.Observable

class CCNewNotificationRepository @Inject constructor() {

    /**
     * 一键领取奖励
     */
    fun notificationBatchClaimReward(userid: Int, token: String)
            : Observable<String> = RetrofitCcApiFactory.getInstance()
        .create(CCNewNotificationApi::class.java).notificationBatchClaimReward(userid, token)
        .convert()


    /**
     * 单个领取奖励
     */
    fun notificationClaimReward(userid: Int, token: String, messageId: Int)
            : Observable<String> = RetrofitCcApiFactory.getInstance()
        .create(CCNewNotificationApi::class.java).notificationClaimReward(userid, token, messageId)
        .convert()


    /**
     * 获取系统公告
     */
    fun notificationPage(userid: Int, token: String, page: Int, size: Int) : Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(CCNewNotificationApi::class.java).notificationPage(userid, token, page, size).convert()
}
