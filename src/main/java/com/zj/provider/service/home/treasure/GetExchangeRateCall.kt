/*
 * Given a TreasureBoxAwardService, this function object returns its getExchangeRate Observable,
 * built from the stored userid, token and countryCode2, passed in that order.
 */
package com.zj.provider.service.home.treasure

import com.zj.provider.api.base.BaseCCResp
import io.reactivex.Observable

internal class GetExchangeRateCall(private val userid: Int,private val token:String ,private val countryCode2:String)
 : (TreasureBoxAwardService) -> Observable<BaseCCResp<String>> {
    override fun invoke(it: TreasureBoxAwardService): Observable<BaseCCResp<String>> {
        return it.getExchangeRate(userid,token,countryCode2)
    }
}
