/*
 * Sends a request to expedite one withdrawal order, identified by orderId, through
 * WithdrawalProgressApi. The reply comes back as a String via convertString.
 */
package com.ixrazo.bountyboardcenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.bountyboardcenter.data.api.WithdrawalProgressApi
import javax.inject.Inject
import rx.Observable

class WithdrawalProgressRepository @Inject constructor() {

    fun userWithdrawExpedite(userid: Int, token: String, orderId: Int) :Observable<String>{

        return RetrofitCcApiFactory.instance.create(WithdrawalProgressApi::class.java)
                .userWithdrawExpedite(userid, token,orderId)
                .convertString()
    }

}
