/*
 * Sends a sign request for the day given at construction, with the user id and token read from
 * LoginUtils on each invoke.
 */
package com.zj.provider.service.common

import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.api.base.BaseCCResp
import io.reactivex.Observable

internal class PerformSignCall(
    private val day: Int
) {
    operator fun invoke(service: CommonService): Observable<BaseCCResp<Any?>> {
        return service.performSign(LoginUtils.getUserId(), LoginUtils.getToken(), day)
    }
}
