/*
 * Issues the notice request through the given service, with the current user's id and token read
 * from LoginUtils at call time.
 */
package com.zj.provider.service.common

import com.ixrazo.baselibrary.data.protocol.GuideNoticeBean
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.api.base.BaseCCResp
import io.reactivex.Observable

internal object GetNotifyCall {
    operator fun invoke(service: CommonService): Observable<BaseCCResp<GuideNoticeBean>> {
        return service.getNotifyDoller(LoginUtils.getUserId(), LoginUtils.getToken())
    }
}
