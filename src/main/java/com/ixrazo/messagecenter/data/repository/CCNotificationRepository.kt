/*
 * Creates a CCNotificationApi client from RetrofitFactory on every call and forwards the
 * notification list request, using convert() to turn Observable<BaseResp<String>> into the
 * Observable<String> the service layer returns.
 */
package com.ixrazo.messagecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.messagecenter.data.api.CCNotificationApi
import javax.inject.Inject
import rx.Observable

class CCNotificationRepository @Inject constructor() {
    /**
     * 获取通知列表
     */
    fun userNotificationList(userid: Int,token:String,page: Int,size: Int): Observable<String> {
        return RetrofitFactory.instance.create(CCNotificationApi::class.java)
            .userNotificationList(userid, token, page,size).convert()
    }
}
