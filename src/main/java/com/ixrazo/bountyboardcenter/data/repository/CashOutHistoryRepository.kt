/*
 * Fetches a user's cash-out history by building CashOutHistoryApi from the shared factory and
 * passing the call's reply through the base library's convert extension.
 */
package com.ixrazo.bountyboardcenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.bountyboardcenter.data.api.CashOutHistoryApi
import javax.inject.Inject
import rx.Observable

class CashOutHistoryRepository @Inject constructor() {

    fun getCashOutHistory(uid: Int, token: String): Observable<String> {
        return RetrofitCcApiFactory.instance.create(CashOutHistoryApi::class.java)
                .getCashOutHistory(uid, token)
                .convert()
    }

}
