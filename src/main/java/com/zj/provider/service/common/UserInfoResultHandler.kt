/*
 * Turns a user-info response into a Principal and, when withNotify is set, announces balance
 * changes on the event bus before calling the optional callback. The string payload is parsed with
 * Gson into a Principal, its coin and cent balances are compared with the ones LoginUtils holds,
 * and the differences go out in a RefreshMoneyTextEvent.
 */
package com.zj.provider.service.common

import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.api.base.BaseCCResp
import com.zj.provider.service.login.users.Principal
import retrofit2.HttpException

internal class UserInfoResultHandler(
    private val withNotify: Boolean,
    private val result: ((
        success: Boolean,
        principal: Principal,
        resultString: String,
    ) -> Unit)?,
) {

    operator fun invoke(
        success: Boolean,
        resp: BaseCCResp<String>?,
        error: HttpException?,
    ) {
        // With no response or no data nothing happens: neither the event nor the callback fires,
        // even for a failed request.
        val data = resp?.data ?: return
        val principal = Gson().fromJson(data, Principal::class.java)

        if (withNotify) {
            // For example, a new cent balance of 150 against a stored 100 gives centDiff 50 and
            // marks cents as changed.
            val centDiff = principal.centBalance - LoginUtils.getCentBalance()
            val coinDiff = principal.coinBalance - LoginUtils.getCoinBalance()
            val hasCoinChanged = coinDiff != 0
            val hasCentChanged = centDiff != 0
            Bus.send(
                RefreshMoneyTextEvent(
                    hasCoinChanged,
                    if (hasCoinChanged) coinDiff else 0,
                    hasCentChanged,
                    if (hasCentChanged) centDiff else 0
                )
            )
        }

        // The third argument is the HTTP error body as text, or an empty string when there is no
        // error or no body.
        result?.invoke(
            success,
            principal,
            error?.response()?.errorBody()?.string() ?: "",
        )
    }
}
