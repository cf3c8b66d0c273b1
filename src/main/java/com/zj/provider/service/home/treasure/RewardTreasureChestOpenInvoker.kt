/*
 * Binds a user id, token and type and forwards them to rewardTreasureChestOpen, whose observable
 * yields a BaseCCResp wrapper around a string.
 */
package com.zj.provider.service.home.treasure

import com.zj.provider.api.base.BaseCCResp
import io.reactivex.Observable

internal class RewardTreasureChestOpenInvoker(
    private val userid: Int,
    private val token: String,
    private val type: String
) : Function1<TreasureBoxAwardService, Observable<BaseCCResp<String>>> {
    override fun invoke(it: TreasureBoxAwardService): Observable<BaseCCResp<String>> =
        it.rewardTreasureChestOpen(userid, token, type)
}
