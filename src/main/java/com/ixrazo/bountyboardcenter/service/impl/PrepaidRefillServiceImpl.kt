/*
 * Injectable PrepaidRefillService that forwards info, withdrawal and phone lookup requests
 * unchanged to PrepaidRefillRepository and returns its Observables.
 */
package com.ixrazo.bountyboardcenter.service.impl

import com.ixrazo.bountyboardcenter.data.repository.PrepaidRefillRepository
import com.ixrazo.bountyboardcenter.service.PrepaidRefillService
import javax.inject.Inject
import rx.Observable

class PrepaidRefillServiceImpl @Inject constructor() : PrepaidRefillService {
    /**
     * Field-injected; every method reads it, so it must be set before the first call, or the
     * lateinit access throws.
     */
    @Inject
    lateinit var repository: PrepaidRefillRepository

    override fun userPrepaidRefillInfo(userid: Int, token: String): Observable<String> {
        return repository.userPrepaidRefillInfo(userid, token)
    }

    override fun userWithdraw(
        userid: Int,
        token: String,
        type: String,
        cents: Int,
        operatorId: String,
        callingCode: String,
        mobileNumber: String,
        countryCode: String
    ): Observable<Boolean> {
        // All eight arguments go through in declaration order, so reordering the String parameters
        // in the interface would silently swap operator, calling code, number and country.
        return repository.userWithdraw(userid, token, type, cents, operatorId, callingCode, mobileNumber, countryCode)
    }

    override fun prepaidRefillByPhone(phone: String, country: String): Observable<String> {
        return repository.prepaidRefillByPhone(phone, country)
    }
}
