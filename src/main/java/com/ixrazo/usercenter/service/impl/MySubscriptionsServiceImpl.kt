/*
 * Implements MySubscriptionsService by forwarding each call unchanged to an injected
 * MySubscriptionsRepository. Subscribe and unsubscribe hand back the repository's Boolean
 * Observable, and the subscribed-list call hands back its String Observable, with no local state
 * kept between calls.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.MySubscriptionsRepository
import com.ixrazo.usercenter.service.MySubscriptionsService

import javax.inject.Inject

import rx.Observable

class MySubscriptionsServiceImpl @Inject constructor() : MySubscriptionsService {

    /**
     * This field is lateinit and set by field injection, so it must be filled before any
     * subscription call.
     */
    @Inject
    lateinit var repository: MySubscriptionsRepository

    override fun columnSubscribe(userid: Int, token: String, column_id: Int): Observable<Boolean> {
        return repository.columnSubscribe(userid, token, column_id)
    }

    override fun columnUnSubscribe(userid: Int, token: String, column_id: Int): Observable<Boolean> {
        return repository.columnUnSubscribe(userid, token, column_id)
    }

    /**
     * Arguments keep their order, so paging by pagenum and pagesize is left entirely to the
     * repository.
     */
    override fun columnSubscribed(userid: Int, token: String, target_userid: Int, pagenum: Int, pagesize: Int): Observable<String> {
        return repository.columnSubscribed(userid, token, target_userid, pagenum, pagesize)
    }
}
