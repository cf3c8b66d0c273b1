/*
 * Implements UserFundService by passing each call's user id, token and, for receiving, the order
 * id straight to the injected UserFundRepository. The returned Observable is the repository's own.
 */
package com.ixrazo.bountyboardcenter.service.impl

import com.ixrazo.bountyboardcenter.data.repository.UserFundRepository
import com.ixrazo.bountyboardcenter.service.UserFundService
import javax.inject.Inject
import rx.Observable

class UserFundServiceImpl @Inject constructor() : UserFundService {

    /**
     * Field-injected, so both methods need injection to have run first; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: UserFundRepository

    override fun fund(
        userid: Int,
        token: String
    ):Observable<String> = repository.fund(userid, token)

    override fun fundReceive(
        userid: Int,
        token: String,
        orderId: Int
    ):Observable<String> = repository.fundReceive(userid, token, orderId)
}
