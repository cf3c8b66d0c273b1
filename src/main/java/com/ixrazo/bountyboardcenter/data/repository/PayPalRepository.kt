/*
 * Wraps PayPalApi calls for withdrawal info, withdrawals, wallet data and store payouts. Every
 * method creates the API from the shared factory afresh, holds no state and forwards its arguments
 * in the order given. Four methods pass replies through convert, and the two withdrawal calls use
 * convertBoolean.
 */
package com.ixrazo.bountyboardcenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.bountyboardcenter.data.api.PayPalApi
import com.zj.provider.service.user_level.api.OtherRequestInfo
import javax.inject.Inject
import rx.Observable

class PayPalRepository @Inject constructor(){

    fun userWithdrawInfo(userid: Int, token: String):Observable<String>{
        return RetrofitCcApiFactory.instance.create(PayPalApi::class.java)
                .userWithdrawInfo(userid, token)
                .convert()
    }

    /**
     * Withdraws the given cents against the balance, and the outcome arrives as a Boolean from
     * convertBoolean.
     */
    fun userWithdrawByBalance(userid: Int, token: String, type: String, cents: Int):Observable<Boolean>{
        return RetrofitCcApiFactory.instance.create(PayPalApi::class.java)
                .userWithdrawByBalance(userid, token, type, cents)
                .convertBoolean()
    }
    /**
     * Has the same request shape as userWithdrawByBalance plus ticketId, and the reply is also
     * reduced to a Boolean.
     */
    fun userWithdrawByTicket(userid: Int, token: String, type: String, cents: Int, ticketId: Int):Observable<Boolean>{
        return RetrofitCcApiFactory.instance.create(PayPalApi::class.java)
                .userWithdrawByTicket(userid, token, type, cents, ticketId)
                .convertBoolean()
    }
    /**
     * countryCode2 is passed straight to the wallet call, and no format is enforced here.
     */
    fun wallet(userid: Int, token: String, countryCode2: String):Observable<String>{
        return RetrofitCcApiFactory.instance.create(PayPalApi::class.java)
                .wallet(userid, token, countryCode2)
                .convert()
    }
    /**
     * This overload includes itemId. The other overload omits it and otherwise sends the same
     * fields in the same order.
     */
    fun storePayout(userid: Int, token: String, itemType: String, itemQuantity: Int, itemId: Int, costType: String, costQuantity: Int, productId: Int):Observable<String>{
        return RetrofitCcApiFactory.instance.create(PayPalApi::class.java)
                .storePayout(userid, token, itemType, itemQuantity, itemId, costType, costQuantity, productId)
                .convert()
    }
    fun storePayout(userid: Int, token: String, itemType: String, itemQuantity: Int, costType: String, costQuantity: Int, productId: Int):Observable<String>{
        return RetrofitCcApiFactory.instance.create(PayPalApi::class.java)
                .storePayout(userid, token, itemType, itemQuantity, costType, costQuantity, productId)
                .convert()
    }
    /**
     * Returns getOtherPayInfo's observable directly, with no conversion step, so callers receive
     * whatever that API method emits.
     */
    fun testInfo(info: OtherRequestInfo):Observable<String>{
        return RetrofitCcApiFactory.instance.create(PayPalApi::class.java)
                .getOtherPayInfo(info)

    }
}
