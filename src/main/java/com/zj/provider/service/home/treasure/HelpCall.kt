/*
 * Given the service, it returns help(targetUserId) as a plain Observable<String>, not wrapped in
 * BaseCCResp.
 */
package com.zj.provider.service.home.treasure

import io.reactivex.Observable

internal class HelpCall(private val targetUserId: Int)
 : (TreasureBoxAwardService) -> Observable<String> {
    override fun invoke(it: TreasureBoxAwardService): Observable<String> {
        return it.help(targetUserId)
    }
}
