/*
 * Sends a card submission through the card-details API and reports the outcome as an Observable of
 * Boolean.
 */
package com.ixrazo.welfarecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.welfarecenter.data.api.CardDetailsApi
import javax.inject.Inject
import rx.Observable

class CardDetailsRepository @Inject
constructor() {

    fun submissionCard(uid: Int, token: String, uscid: Int): Observable<Boolean> {
        // A fresh API proxy is requested from RetrofitFactory on every call, and nothing is
        // cached.
        return RetrofitFactory.instance.create(CardDetailsApi::class.java).submissionCard(uid, token, uscid).convertBoolean()
    }
}
