/*
 * Injectable UserFundDetailsService that passes a fund purchase, with all its terms, unchanged to
 * UserFundDetailsRepository and returns its Observable.
 */
package com.ixrazo.bountyboardcenter.service.impl

import com.ixrazo.bountyboardcenter.data.repository.UserFundDetailsRepository
import com.ixrazo.bountyboardcenter.service.UserFundDetailsService
import javax.inject.Inject
import rx.Observable

class UserFundDetailsServiceImpl @Inject constructor() : UserFundDetailsService {
    /**
     * Filled by field injection after construction; fundPurchase throws if called before that,
     * because the property is lateinit.
     */
    @Inject
    lateinit var repository: UserFundDetailsRepository

    override fun fundPurchase(
        userid: Int,
        token: String,
        fundId: Int,
        profitRate: Int,
        closedPeriod: Int,
        unitPrice: Int,
        units: Int
    ): Observable<String> {
        // The Int arguments keep their order, so swapping profitRate, closedPeriod, unitPrice or
        // units at the call site cannot be caught by the type checker.
        return repository.fundPurchase(userid, token, fundId, profitRate, closedPeriod, unitPrice, units)
    }
}
