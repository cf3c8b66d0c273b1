/*
 * A singleton that reads LoginUtils.userId and LoginUtils.token each time it is invoked and passes
 * them to CommonService.inviteClose.
 */
package com.zj.provider.service.common

import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.api.base.BaseCCResp
import io.reactivex.Observable

object InviteCloseCall : Function1<CommonService, Observable<BaseCCResp<String>>> {
    override fun invoke(commonService: CommonService): Observable<BaseCCResp<String>> =
        commonService.inviteClose(LoginUtils.userId, LoginUtils.token)

}
