/*
 * Holds the arguments of a store payout call and, when invoked with a TreasureBoxAwardService,
 * forwards them to its storePayout method.
 */
package com.zj.provider.service.home.treasure

import com.zj.provider.api.base.BaseCCResp

import io.reactivex.Observable

internal class StorePayoutFunction(
    private val userid: Int,
    private val token: String,
    private val itemType: String,
    private val itemQuantity: Int,
    private val costType: String,
    private val costQuantity: Int,
    private val productId: Int
) : (TreasureBoxAwardService) -> Observable<BaseCCResp<String>> {
    override fun invoke(service: TreasureBoxAwardService): Observable<BaseCCResp<String>> {
        // Returns the Observable unchanged; subscribing is left to the caller.
        return service.storePayout(
            userid, token, itemType, itemQuantity, costType, costQuantity, productId
        )
    }
}
