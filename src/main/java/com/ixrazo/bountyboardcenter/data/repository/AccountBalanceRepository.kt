/*
 * Forwards withdrawal and withdrawal-info requests to an AccountBalanceApi client built from the
 * shared RetrofitFactory on each call, then reshapes each response stream. The two withdrawal
 * calls pass through convertBoolean and return Observable<Boolean>, while the info call passes
 * through convert and returns Observable<String>.
 */
package com.ixrazo.bountyboardcenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.bountyboardcenter.data.api.AccountBalanceApi
import rx.Observable
import javax.inject.Inject

class AccountBalanceRepository @Inject constructor(){

    fun userWithdrawByBalance(userid: Int, token: String, type: String, cents: Int): Observable<Boolean>{
        return RetrofitFactory.instance.create(AccountBalanceApi::class.java).userWithdrawByBalance(userid,token,type,cents)
                .convertBoolean()
    }

    fun userWithdrawByTicket(userid: Int, token: String, type: String, cents: Int, ticketId: Int ): Observable<Boolean>{
        return RetrofitFactory.instance.create(AccountBalanceApi::class.java).userWithdrawByTicket(userid,token,type,cents,ticketId)
                .convertBoolean()
    }

    /** 获取提现相关信息
     *
     * @param Int userid
     * @param String token
     * @param Boolean finishCashOutGuide 是否查询提现新手引导
     *
     */
    fun userWithdrawInfo(userid: Int, token: String, finishCashOutGuide: Boolean): Observable<String> {
        // Unlike the withdrawals, this result stays a raw String. AccountBalancePresenter later
        // parses it into AccountBalanceBean with Gson.
        return RetrofitFactory.instance.create(AccountBalanceApi::class.java).userWithdrawInfo(userid,token,finishCashOutGuide)
                .convert()
    }

}
