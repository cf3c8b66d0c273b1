/*
 * Implements CCNotificationService by passing every argument straight to the field-injected
 * CCNotificationRepository, which builds the Retrofit call and returns the response as
 * Observable<String>.
 */
package com.ixrazo.messagecenter.service.impl

import com.ixrazo.messagecenter.data.repository.CCNotificationRepository
import com.ixrazo.messagecenter.service.CCNotificationService
import javax.inject.Inject
import rx.Observable

/**
 * CCNotification Service Impl
 */
class CCNotificationServiceImpl @Inject constructor() : CCNotificationService {
    @Inject
    lateinit var repository: CCNotificationRepository

    override fun userNotificationList(userid: Int, token: String, page: Int, size: Int): Observable<String> {
        return repository.userNotificationList(userid, token, page,size)
    }
}
