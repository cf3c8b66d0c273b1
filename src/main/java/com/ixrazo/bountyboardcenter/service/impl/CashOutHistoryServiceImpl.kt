/*
 * Injectable CashOutHistoryService that passes each call unchanged to an injected
 * CashOutHistoryRepository and returns its Observable.
 */
package com.ixrazo.bountyboardcenter.service.impl

import com.ixrazo.bountyboardcenter.data.repository.CashOutHistoryRepository
import com.ixrazo.bountyboardcenter.service.CashOutHistoryService
import javax.inject.Inject
import rx.Observable

class CashOutHistoryServiceImpl @Inject constructor() : CashOutHistoryService {
    /**
     * The injector sets this field after construction; calling getCashOutHistory before injection
     * throws, because a lateinit property has no value until then.
     */
    @Inject
    lateinit var repository: CashOutHistoryRepository

    override fun getCashOutHistory(uid: Int, token: String): Observable<String> {
       return repository.getCashOutHistory(uid, token)
    }
}
