/*
 * Wraps a PiggyBankManager.ContentInfo and, when invoked, sends it through
 * CommonService.conentReward, returning an Observable of the reward bean.
 */
package com.zj.provider.service.common

import com.zj.provider.privilege.new_.PiggyBankManager
import com.zj.provider.service.common.bean.ContentRewardBean
import io.reactivex.Observable

class ContentRewardCall(private val info: PiggyBankManager.ContentInfo
) : Function1<CommonService, Observable<ContentRewardBean>> {
    override fun invoke(commonService: CommonService): Observable<ContentRewardBean> = commonService.conentReward(info)
}
