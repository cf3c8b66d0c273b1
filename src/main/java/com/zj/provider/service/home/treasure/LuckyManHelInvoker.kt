/*
 * Binds an itemId, which may be null, and a targetUserId, then forwards both to luckyManHelp on
 * the service it is given.
 */
package com.zj.provider.service.home.treasure

import io.reactivex.Observable

internal class LuckyManHelInvoker(private val itemId: Int?, private val targetUserId: String) :
    Function1<TreasureBoxAwardService, Observable<String>> {
    override fun invoke(it: TreasureBoxAwardService): Observable<String> =
        it.luckyManHelp(itemId, targetUserId)
}
