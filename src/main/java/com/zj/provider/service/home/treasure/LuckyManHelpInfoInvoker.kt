/*
 * Binds a nullable itemId and a targetUserId and forwards them to luckyManInfoHelp on whatever
 * service instance runs it.
 */
package com.zj.provider.service.home.treasure

import io.reactivex.Observable

internal class LuckyManHelpInfoInvoker(private val itemId: Int?, private val targetUserId: String) :
    Function1<TreasureBoxAwardService, Observable<String>> {
    override fun invoke(it: TreasureBoxAwardService): Observable<String> =
        it.luckyManInfoHelp(itemId, targetUserId)
}
