/*
 * Implements CCOfficialNewNotificationService by passing each call, with its arguments unchanged,
 * straight to the injected repository.
 */
package com.ixrazo.messagecenter.service.impl

import com.ixrazo.messagecenter.data.repository.CCOfficialNewNotificationRepository
import com.ixrazo.messagecenter.service.CCOfficialNewNotificationService
import javax.inject.Inject
import rx.Observable

class CCOfficialNewNotificationServiceImpl @Inject constructor() : CCOfficialNewNotificationService{

    /**
     * Filled by the injector after construction, and each method reads it, so it must be set
     * before the first request.
     */
    @Inject
    lateinit var repository: CCOfficialNewNotificationRepository

    override fun notificationClapteamPage(userid: Int, token: String, page: Int, size: Int): Observable<String> = repository.notificationClapteamPage(userid,token,page,size)

    override fun notificationClapteamBatchClaimReward(userid: Int, token: String): Observable<String> = repository.notificationClapteamBatchClaimReward(userid,token)

    override fun notificationClaimReward(userid: Int, token: String, messageId: Int): Observable<String> = repository.notificationClaimReward(userid,token,messageId)

}
