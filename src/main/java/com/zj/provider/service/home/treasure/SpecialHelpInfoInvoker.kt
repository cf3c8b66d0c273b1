/*
 * Binds a target user id and forwards it to specialHelp.
 */
package com.zj.provider.service.home.treasure

import com.ixrazo.baselibrary.utils.LoginUtils
import io.reactivex.Observable

internal class SpecialHelpInfoInvoker(
    private val targetUserId: Int
) : Function1<TreasureBoxAwardService, Observable<String>> {
    /**
     * The user id and token come from LoginUtils when invoke runs, not when the invoker is
     * constructed.
     */
    override fun invoke(it: TreasureBoxAwardService): Observable<String> =
        it.specialHelp(LoginUtils.getUserId(), LoginUtils.getToken(), targetUserId)
}
