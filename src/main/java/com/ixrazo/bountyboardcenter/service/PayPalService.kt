/*
 * Wallet operations: a generic info request, withdrawal details, withdrawals by ticket or by
 * balance, store payouts and wallet contents for a country code. Both withdrawal calls emit a
 * Boolean, and every other call emits the raw response string. The two storePayout overloads
 * differ only in whether an item id is sent.
 */
package com.ixrazo.bountyboardcenter.service

import com.zj.provider.service.user_level.api.OtherRequestInfo
import rx.Observable

interface PayPalService {

    fun info(infoItem: OtherRequestInfo): Observable<String>

    /**
     * Withdraws cents by drawing on the given ticket id, where the balance variant below takes no
     * ticket at all.
     */
    fun userWithdrawByTicket(userid: Int, token: String, type: String, cents: Int, ticketId: Int): Observable<Boolean>

    fun userWithdrawByBalance(userid: Int, token: String, type: String, cents: Int): Observable<Boolean>

    fun userWithdrawInfo(userid: Int, token: String): Observable<String>

    /**
     * 商店兑换
     */
    fun storePayout(
        userid: Int,
        token: String,
        itemType: String,
        itemQuantity: Int,
        costType: String,
        costQuantity: Int,
        productId: Int,
    ): Observable<String>

    /**
     * 购买物品
     */
    fun storePayout(
        userid: Int,
        token: String,
        itemType: String,
        itemQuantity: Int,
        itemId: Int,
        costType: String,
        costQuantity: Int,
        productId: Int,
    ): Observable<String>

    /**
     * 场景：钱包
     * 描述：钱包:提现和兑换商店
     *
     */
    fun wallet(
        userid: Int, token: String, countryCode2: String
    ): Observable<String>

}
