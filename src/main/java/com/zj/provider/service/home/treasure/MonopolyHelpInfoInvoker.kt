/*
 * Binds an integer target user id and forwards it to getHelpInfo on the service it receives.
 */
package com.zj.provider.service.home.treasure

import io.reactivex.Observable

internal class MonopolyHelpInfoInvoker(private val targetUserId: Int) :
    Function1<TreasureBoxAwardService, Observable<String>> {
    override fun invoke(it: TreasureBoxAwardService): Observable<String> =
        it.getHelpInfo(targetUserId)
}
