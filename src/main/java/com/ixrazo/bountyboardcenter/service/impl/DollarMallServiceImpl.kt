/*
 * Injectable DollarMallService that passes the user id and token unchanged to DollarMallRepository
 * and returns its Observable.
 */
package com.ixrazo.bountyboardcenter.service.impl

import com.ixrazo.bountyboardcenter.data.repository.DollarMallRepository
import com.ixrazo.bountyboardcenter.service.DollarMallService
import javax.inject.Inject
import rx.Observable

class DollarMallServiceImpl @Inject constructor() : DollarMallService {
    /**
     * Filled by field injection after construction; reading it earlier throws, because it is
     * lateinit.
     */
    @Inject
    lateinit var repository: DollarMallRepository

    override fun userSelfInfo(userid: Int, token: String): Observable<String> {
        return repository.userSelfInfo(userid, token)
    }

}
