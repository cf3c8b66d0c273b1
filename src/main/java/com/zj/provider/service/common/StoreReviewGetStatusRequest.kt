/*
 * Holds a user id, token and withdrawal check flag and forwards all three to storeReviewGetStatus
 * when applied to a CommonService.
 */
package com.zj.provider.service.common

import com.zj.provider.api.base.BaseCCResp

import io.reactivex.Observable

internal class StoreReviewGetStatusRequest(
    private val userId: Int,
    private val token: String,
    private val withdrawalCheck: Boolean
) : (CommonService) -> Observable<BaseCCResp<String>> {
    override fun invoke(it: CommonService): Observable<BaseCCResp<String>> {
        return it.storeReviewGetStatus(userId, token, withdrawalCheck)
    }
}
