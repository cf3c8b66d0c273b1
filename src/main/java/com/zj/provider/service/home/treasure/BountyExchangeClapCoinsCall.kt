/*
 * Given a TreasureBoxAwardService, it returns the service's bountyExchangeClapCoins Observable,
 * passing the stored userid and token in that order.
 */
package com.zj.provider.service.home.treasure

import com.zj.provider.api.base.BaseCCResp
import io.reactivex.Observable

internal class BountyExchangeClapCoinsCall(private val userid: Int,private val token:String)
 : (TreasureBoxAwardService) -> Observable<BaseCCResp<String>> {
    override fun invoke(it: TreasureBoxAwardService): Observable<BaseCCResp<String>> {
        return it.bountyExchangeClapCoins(userid,token)
    }
}
