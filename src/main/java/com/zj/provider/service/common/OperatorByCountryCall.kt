/*
 * Requests the prepaid operators for one country, sending the country given at construction with
 * the user id and token read from LoginUtils when invoked.
 */
package com.zj.provider.service.common

import com.ixrazo.baselibrary.data.protocol.PrepaidOperatorInfo
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.api.base.BaseCCResp
import io.reactivex.Observable

internal class OperatorByCountryCall(
    private val country: String,
) {
    operator fun invoke(service: CommonService): Observable<BaseCCResp<List<PrepaidOperatorInfo>>> {
        return service.operatorByCountry(LoginUtils.getUserId(), LoginUtils.getToken(), country)
    }
}
