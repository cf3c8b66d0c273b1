/*
 * Captures a user id and token and, applied to a CommonService, calls storeReviewPOPUP with them
 * and returns the Observable.
 */
package com.zj.provider.service.common

import com.zj.provider.api.base.BaseCCResp

import io.reactivex.Observable

internal class StoreReviewPopUpRequest(private val userId: Int, private val token: String) :
    (CommonService) -> Observable<BaseCCResp<String>> {
    override fun invoke(service: CommonService): Observable<BaseCCResp<String>> {
        return service.storeReviewPopUP(userId, token)
    }
}
