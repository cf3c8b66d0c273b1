/*
 * Requests the award for one task type given at construction; the user id and token come from
 * LoginUtils when invoked, and the reply carries a Boolean.
 */
package com.zj.provider.service.common

import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.api.base.BaseCCResp
import io.reactivex.Observable

internal class ReceiveTaskAwardsCall(
    private val type: String
) {
    operator fun invoke(service: CommonService): Observable<BaseCCResp<Boolean>> {
        return service.receiveTaskAwards(LoginUtils.getUserId(), LoginUtils.getToken(), type)
    }
}
