/*
 * Implements CCNewNotificationService by passing every call unchanged to the injected repository,
 * with no caching, retries or changes to the arguments.
 */
package com.ixrazo.messagecenter.service.impl

import com.ixrazo.messagecenter.data.repository.CCNewNotificationRepository
import com.ixrazo.messagecenter.service.CCNewNotificationService
import javax.inject.Inject
import rx.Observable

class CCNewNotificationServiceImpl @Inject constructor() : CCNewNotificationService{

    /**
     * Set by injection after construction, so calling any method before injection throws an
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: CCNewNotificationRepository

    override fun notificationPage(userid: Int, token: String, page: Int, size: Int): Observable<String>  = repository.notificationPage(userid,token,page,size)

    override fun notificationClaimReward(userid: Int, token: String, messageId: Int): Observable<String> = repository.notificationClaimReward(userid,token,messageId)

    override fun notificationBatchClaimReward(userid: Int, token: String): Observable<String> = repository.notificationBatchClaimReward(userid,token)

}
