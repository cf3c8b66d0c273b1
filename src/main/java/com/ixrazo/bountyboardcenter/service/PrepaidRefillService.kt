/*
 * Prepaid refill operations: fetch refill info, withdraw cents to a mobile number through an
 * operator, and look up refill data by phone and country. The withdrawal emits a Boolean, and the
 * others emit raw strings.
 */
package com.ixrazo.bountyboardcenter.service

import rx.Observable

interface PrepaidRefillService {
    fun userPrepaidRefillInfo(userid: Int, token: String): Observable<String>
    fun userWithdraw(
        userid: Int,
        token: String,
        type: String,
        cents: Int,
        operatorId: String,
        callingCode: String,
        mobileNumber: String,
        countryCode: String
    ): Observable<Boolean>
    fun prepaidRefillByPhone(phone: String, country: String): Observable<String>
}
