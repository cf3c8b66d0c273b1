/*
 * Declares one card submission call whose outcome arrives as an RxJava Observable of Boolean.
 */
package com.ixrazo.welfarecenter.service

import rx.Observable

interface CardDetailsService {
    fun submissionCard(
        uid: Int,
        token: String,
        uscid: Int
    ): Observable<Boolean>
}
