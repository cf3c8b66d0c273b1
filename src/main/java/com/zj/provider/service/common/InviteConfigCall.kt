/*
 * Holds an InviteRequestInfo and, when invoked, sends it through CommonService.inviteShow,
 * returning an Observable of InviteFriendInfo wrapped in a BaseCCResp envelope.
 */
package com.zj.provider.service.common

import com.zj.provider.api.base.BaseCCResp
import com.zj.provider.service.common.bean.InviteFriendInfo
import com.zj.provider.service.common.bean.InviteRequestInfo
import io.reactivex.Observable

class InviteConfigCall(private val info: InviteRequestInfo) : Function1<CommonService, Observable<BaseCCResp<InviteFriendInfo>>> {
    override fun invoke(commonService: CommonService): Observable<BaseCCResp<InviteFriendInfo>> = commonService.inviteShow(info)
}
