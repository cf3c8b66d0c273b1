/*
 * Mirrors the notification repository for CCOfficialNewNotificationApi, turning each endpoint call
 * into an Observable<String> through convert(). Nothing is kept between calls, and each method
 * asks the factory instance for the API interface again.
 */
package com.ixrazo.messagecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.messagecenter.data.api.CCOfficialNewNotificationApi
import javax.inject.Inject
import rx.Observable

class CCOfficialNewNotificationRepository @Inject constructor() {

    /**
     * Claims the reward for the single message named by messageId.
     */
    fun notificationClaimReward(userid: Int, token: String ,messageId : Int ) : Observable<String> = RetrofitCcApiFactory.getInstance()
        .create(CCOfficialNewNotificationApi::class.java).notificationClaimReward(userid,token,messageId).convert()

    /**
     * Batch claim for the clapteam notifications, needing only the user id and token.
     */
    fun notificationClapteamBatchClaimReward(userid: Int, token: String) : Observable<String> = RetrofitCcApiFactory.getInstance()
        .create(CCOfficialNewNotificationApi::class.java).notificationClapteamBatchClaimReward(userid,token).convert()

    /**
     * Fetches one page of clapteam notifications, with page and size forwarded to the endpoint
     * unchanged.
     */
    fun notificationClapteamPage(userid: Int, token : String , page:Int , size:Int) : Observable<String> = RetrofitCcApiFactory.getInstance()
        .create(CCOfficialNewNotificationApi::class.java).notificationClapteamPage(userid, token, page, size).convert()


}
