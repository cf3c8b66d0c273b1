/*
 * Binds a user id, a token and the item and cost details of a store purchase, then forwards them
 * to storePayout.
 */
package com.zj.provider.service.home.treasure

import com.zj.provider.api.base.BaseCCResp
import io.reactivex.Observable

internal class StorePayoutInvoker(
    private val userid: Int,
    private val token: String,
    private val itemType: String,
    private val itemQuantity: Int,
    private val itemId: Int,
    private val costType: String,
    private val costQuantity: Int,
    private val productId: Int
) : Function1<TreasureBoxAwardService, Observable<BaseCCResp<String>>> {
    /**
     * Arguments go positionally in constructor order, and several share the Int or String type, so
     * a swapped pair would still compile but send wrong values.
     */
    override fun invoke(it: TreasureBoxAwardService): Observable<BaseCCResp<String>> =
        it.storePayout(
            userid,
            token,
            itemType,
            itemQuantity,
            itemId,
            costType,
            costQuantity,
            productId
        )
}
