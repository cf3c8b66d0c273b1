/*
 * Injectable PayPalService that forwards each wallet operation to PayPalRepository and returns the
 * repository's Observable unchanged. Every method reads the injected repository field, so the
 * injector must run before any call. The two storePayout overloads map onto the repository
 * overloads with the same argument lists.
 */
package com.ixrazo.bountyboardcenter.service.impl

import com.ixrazo.bountyboardcenter.data.repository.PayPalRepository
import com.ixrazo.bountyboardcenter.service.PayPalService
import com.zj.provider.service.user_level.api.OtherRequestInfo
import javax.inject.Inject
import rx.Observable

class PayPalServiceImpl @Inject constructor() : PayPalService {

    /**
     * The info request is routed to the repository's testInfo method, not to a method named info.
     */
    override fun info(infoItem: OtherRequestInfo): Observable<String> {
        return repository.testInfo(infoItem)
    }

    /**
     * Declared below info, but field injection sets it after construction rather than in
     * declaration order, so info can use it too. It must be set before any call, or the lateinit
     * access throws.
     */
    @Inject
    lateinit var repository: PayPalRepository

    override fun userWithdrawByTicket(userid: Int, token: String, type: String, cents: Int, ticketId: Int): Observable<Boolean> {
        return repository.userWithdrawByTicket(userid, token, type, cents, ticketId)
    }

    override fun userWithdrawByBalance(userid: Int, token: String, type: String, cents: Int): Observable<Boolean> {
        return repository.userWithdrawByBalance(userid, token, type, cents)
    }

    override fun userWithdrawInfo(userid: Int, token: String): Observable<String> {
        return repository.userWithdrawInfo(userid, token)
    }

    /**
     * The overload that carries an itemId; the itemId goes to the repository between itemQuantity
     * and costType, matching this parameter order.
     */
    override fun storePayout(
        userid: Int,
        token: String,
        itemType: String,
        itemQuantity: Int,
        itemId: Int,
        costType: String,
        costQuantity: Int,
        productId: Int,
    ): Observable<String> {
        return repository.storePayout(userid, token, itemType, itemQuantity, itemId, costType, costQuantity, productId)
    }

    /**
     * 场景：钱包 商店 兑换
     * 描述：钱包:提现和兑换商店
     *
     */
    override fun wallet(
        userid: Int, token: String,countryCode2:String
    ): Observable<String> {
        // The two-letter country code is passed through as given, with no check on its format.
        return repository.wallet(
            userid, token,countryCode2
        )
    }

    /**
     * The overload without an itemId; Kotlin picks it by argument count, seven here against eight
     * in the other overload.
     */
    override fun storePayout(
        userid: Int,
        token: String,
        itemType: String,
        itemQuantity: Int,
        costType: String,
        costQuantity: Int,
        productId: Int
    ): Observable<String> {
        return repository.storePayout(userid, token, itemType, itemQuantity, costType, costQuantity, productId)
    }
}
