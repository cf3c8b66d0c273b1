/*
 * Service contract for fetching one page of notifications as a raw string, implemented by
 * CCNotificationServiceImpl.
 */
package com.ixrazo.messagecenter.service

import rx.Observable

interface CCNotificationService {
    /**
     * 获取通知列表
     */
    fun userNotificationList(userid: Int,
                             token: String,
                             page: Int,
                             size: Int
    ): Observable<String>
}
